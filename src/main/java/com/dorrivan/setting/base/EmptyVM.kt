/*
 * ViewModel with no behavior of its own, for screens that need only msgInfo.
 */
package com.dorrivan.setting.base

class EmptyVM : BaseVM() {

}
