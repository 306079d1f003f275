/*
 * Loads a JSON language pack (tag, version and a lang_list of locales with string, string_array
 * and int_array maps) from assets or a file, and uses the update saved on disk instead unless that
 * update is older. Key lookups search the locales in order of closeness to the app language, with
 * the "default" locale as the fallback. A load function must succeed first; until resource is set,
 * every lookup throws NoSuchElementException. Ten seconds after loading, checkUpdateFormServer
 * asks the server using the current version, and update validates the reply, swaps resource,
 * clears the sort cache and saves the source on disk for the next load.
 */
package com.dorrivan.lang.kit

import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ResourceUtils
import com.blankj.utilcode.util.ThreadUtils
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.dorrivan.lang.kit.net.AbsCall
import com.dorrivan.lang.kit.net.ApiRetrofit
import org.json.JSONObject
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

object LangKit {
    /**
     * 业务的标准,非必要目前用生效
     */
    var tag: String? = null

    /**
     * App language at the last sort in getSortLangList; when the app language no longer matches
     * it, the cached order is rebuilt.
     */
    private var currLocale = LanguageUtils.getAppContextLanguage()

    /**
     * Active pack, null until a load succeeds; the load functions return early once it is set, and
     * only update replaces it afterwards.
     */
    private var resource: LangResource? = null

    /**
     * Locales of each pack in weight order for currLocale; update clears it and the background
     * parse in parseLangResource fills in the full list.
     */
    private val sortLandMap = ConcurrentHashMap<LangResource, List<Lang>>()

    /**
     * apply returns LangKit itself, so the call can be chained.
     */
    fun setLangTag(name: String) = LangKit.apply { this.tag = name }


    /**
     * Picks between the bundled pack and the disk-cached update: the cached pack wins unless its
     * version is lower, so equal versions keep the cache. Example: bundled 5 and cached 4 gives
     * bundled; bundled 5 and cached 5 or 6 gives cached. An empty asset throws before the try,
     * while any parse failure of the bundled text is rethrown as a format error.
     */
    fun loadByAssets(assetsFilePath: String) {
        val cur = System.currentTimeMillis()
        // A second call is a no-op, so the first loaded pack stays until update replaces it.
        if (resource != null) return
        val readAssets2String = ResourceUtils.readAssets2String(assetsFilePath)
        if (readAssets2String.isEmpty()) throw Exception("load language fail,please check assets://$assetsFilePath")
        try {
            val mLangResource = parseLangResource(readAssets2String)
            val mergeUpdate = loadUpdateLang()
            //如果有本地更新,就对比mLangResource
            resource = if (mergeUpdate != null && mergeUpdate.version < mLangResource.version) {
                mLangResource
            } else {
                mergeUpdate ?: mLangResource
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("load language fail,please check format")
        }
        LogUtils.d("加载语言耗时=========", System.currentTimeMillis() - cur)
        // Posted after resource is set, which checkUpdateFormServer needs, or it returns without
        // querying.
        ThreadUtils.getMainHandler().postDelayed({ checkUpdateFormServer() }, 10000)

    }

    /**
     * Same selection and delayed server check as loadByAssets, reading a file path instead of an
     * asset.
     */
    @Throws(Exception::class)
    fun loadByPath(path: String) {
        val cur = System.currentTimeMillis()
        if (resource != null) return
        val filePathText = FileIOUtils.readFile2String(path)
        if (filePathText.isEmpty()) throw Exception("load language fail,please check path: $path")
        try {
            val mLangResource = parseLangResource(filePathText)
            val mergeUpdate = loadUpdateLang()
            //如果有本地更新,就对比mLangResource
            resource = if (mergeUpdate != null && mergeUpdate.version < mLangResource.version) {
                mLangResource
            } else {
                mergeUpdate ?: mLangResource
            }
        } catch (e: Exception) {
            e.printStackTrace()
            throw Exception("load language fail,please check format")
        }
        LogUtils.d("加载语言耗时=========", System.currentTimeMillis() - cur)
        ThreadUtils.getMainHandler().postDelayed({ checkUpdateFormServer() }, 10_000)
    }

    /**
     * 加载本地的更新包(和内置资源对比)
     */
    private fun loadUpdateLang(): LangResource? {
        try {
            // Reads what update stored under key "lang" in the "lang" disk cache; an empty string
            // means nothing was saved. A corrupt entry is only logged and gives null, so loading
            // falls back to the bundled pack.
            val updateStr = CacheDiskUtils.getInstance("lang").getString("lang", "")
            if (updateStr.isNotEmpty()) {
                LogUtils.a("update--加载本地缓存")
                return parseLangResource(updateStr)
            }
        } catch (e: Exception) {
            LogUtils.a("loadUpdateLang-fail", e.localizedMessage)
        }
        return null
    }

    /**
     * @param key 暂时就用字符串进行key值索引
     */
    fun getString(key: String): String {
        // Walks the locales from best match to worst and returns the first that holds the key, so
        // a matching locale hides default's value and default hides lower-ranked locales. A key
        // present with a null value gives "". If no locale has the key, or nothing is loaded
        // (empty list), NoSuchElementException is thrown.
        getSortLangList().forEach {
            if (it.string.containsKey(key)) return it.string[key] ?: ""
        }
        throw NoSuchElementException("没有找到名为$key" + "的资源")
    }

    fun getStringArray(key: String): Array<String> {
        getSortLangList().forEach {
            // Same search over string_array; the stored list is converted to an array, and a null
            // value gives an empty array.
            if (it.stringArray.containsKey(key)) return it.stringArray[key]?.toTypedArray()
                ?: emptyArray()
        }
        throw NoSuchElementException("没有找到名为$key" + "的资源")
    }

    fun getStringList(key: String): List<String> {
        getSortLangList().forEach {
            // Same search as getStringArray, returning the parsed list without conversion.
            if (it.stringArray.containsKey(key)) return it.stringArray[key] ?: emptyList()
        }
        throw NoSuchElementException("没有找到名为$key" + "的资源")
    }

    fun getIntArray(key: String): IntArray {
        getSortLangList().forEach {
            // Same search over int_array, converted to IntArray; a null value gives an empty
            // IntArray.
            if (it.intArray.containsKey(key)) return it.intArray[key]?.toIntArray()
                ?: IntArray(0)
        }
        throw NoSuchElementException("没有找到名为$key" + "的资源")
    }

    fun getIntList(key: String): List<Int> {
        getSortLangList().forEach {
            if (it.intArray.containsKey(key)) return it.intArray[key] ?: emptyList()
        }
        throw NoSuchElementException("没有找到名为$key" + "的资源")
    }

    /**
     * 合并更新,用次规则
     * 1.缓存内容结构损坏或不一致不替换
     * 2.缓存内容版本小于现有的不替换
     * 3.替换现有内容后,主要的key不再包含项目中项目中的就不替换
     */
    fun update(source: String) {
        // Each call starts a new thread, so the swap happens later and rejections are only logged.
        // Checks run in order: a pack is loaded, the structure parses, the version is not lower,
        // the tag matches, and the keys cover the old pack.
        Thread {
            val old = resource ?: return@Thread
            // checkStruct parses the whole source first, so a malformed pack stops here instead of
            // throwing from the parse below.
            if (!checkStruct(source)) return@Thread
            // Parsed with onlyCheck, so the new pack holds every locale at once and starts no
            // background thread.
            val new = parseLangResource(source, true)
            // Only a strictly lower version is rejected; an equal version goes on to the key
            // check.
            if (new.version < old.version) {
                LogUtils.a("update--版本无更新  old--${old.version}" + " new--${new.version}")
                return@Thread
            }
            // The pack's tag must equal the app package name; the log line prints the old pack's
            // tag beside the new one.
            if (new.tag != AppUtils.getAppPackageName()) {
                LogUtils.a("update--tag不匹配  old--${old.tag}" + " new--${new.tag}")
                return@Thread
            }
            if (checkKeys(old, new)) {
                LogUtils.a("update--检查通过,准备更新")
                // The sort cache is cleared with the swap, so the next lookup sorts the new pack
                // instead of reusing lists of the old one.
                synchronized(this) {
                    resource = new
                    sortLandMap.clear()
                    LogUtils.i("update--update success")
                }
                // Saved only after a successful swap; loadUpdateLang reads it on the next load.
                CacheDiskUtils.getInstance("lang").put("lang", source)
            }
        }.start()
    }

    fun checkUpdateFormServer() {
        LogUtils.a("update--start check")
        // Without a loaded pack there is no version to send, so nothing is queried. A successful
        // reply is re-serialized with Gson and goes through update; failures are ignored.
        val old = resource ?: return
        ApiRetrofit.appApi.queryLangUpdate(old.version).enqueue(object : AbsCall<JsonObject>() {
            override fun onSuccess(data: JsonObject) {
                update(GsonUtils.toJson(data))
            }

            override fun onFail(code: Int, msg: String) {
            }
        })

    }

    /**
     * 检查新语言包的结构是否正确
     */
    private fun checkStruct(source: String): Boolean {
        // Parses in onlyCheck mode, so every locale is parsed here and no thread starts; missing
        // fields, bad JSON or a pack with no default all turn into false.
        return try {
            parseLangResource(source, true)
            true
        } catch (e: Exception) {
            LogUtils.a("check-解构异常", e.localizedMessage)
            e.printStackTrace()
            false
        }
    }

    /**
     * 检查新语言包的资源Key值是否覆盖了老的key,防止项目中使用后,资源加下掉发了热更新
     */
    private fun checkKeys(old: LangResource, new: LangResource): Boolean {
        // Accepts new only if both packs have a default locale, neither repeats a locale, and
        // new's default has every key of old's default in all three sections. Every locale in new
        // may use only keys of new's default, and each of its arrays must be as long as default's
        // array under the same key. Example: old default string keys {a, b} and new {a} is
        // rejected, logging [b].
        val oldLangSize = old.langList.size
        val newLangSize = new.langList.size

        val oldDefaultLang =
            old.langList.find { lang -> lang.locale == "default" }
        val newDefaultLang =
            new.langList.find { lang -> lang.locale == "default" }

        if (oldDefaultLang == null || newDefaultLang == null) {
            LogUtils.a("check-lang", "缺少默认语言<default>")
            return false
        }

        val oldLangLocaleGroup = old.langList.groupBy { lang -> lang.locale }
        val newLangLocaleGroup = new.langList.groupBy { lang -> lang.locale }
        // Grouping merges repeated locales, so fewer groups than entries means a duplicate:
        // [default, en, en] has 3 entries but 2 groups.
        if (oldLangSize != oldLangLocaleGroup.keys.size || newLangSize != newLangLocaleGroup.keys.size) {
            LogUtils.a("check-lang", "语言locale有重复,请检查")
            return false
        }

        val oldDefaultString = oldDefaultLang.string
        val newDefaultString = newDefaultLang.string
        if (!newDefaultString.keys.containsAll(oldDefaultString.keys)) {
            LogUtils.a("check-lang", "string资源key有缺失:${oldDefaultString.keys - newDefaultString.keys}")
            return false
        }
        val oldDefaultStringArray = oldDefaultLang.stringArray
        val newDefaultStringArray = newDefaultLang.stringArray
        if (!newDefaultStringArray.keys.containsAll(oldDefaultStringArray.keys)) {
            LogUtils.a("check-lang",
                "string_array资源key有缺失:${oldDefaultStringArray.keys - newDefaultStringArray.keys}")
            return false
        }
        val oldDefaultIntArray = oldDefaultLang.intArray
        val newDefaultIntArray = newDefaultLang.intArray
        if (!newDefaultIntArray.keys.containsAll(oldDefaultIntArray.keys)) {
            LogUtils.a("check-lang",
                "int_array资源key有缺失:${oldDefaultIntArray.keys - newDefaultIntArray.keys}")
            return false
        }


        // Checks each locale of the new pack, default included, against the new default, so no
        // translation can carry a key the default lacks.
        new.langList.forEach { lang ->
            if (!newDefaultString.keys.containsAll(lang.string.keys)) {
                LogUtils.a("check-lang", "${lang.locale}--默认string->key有缺失",
                    lang.string.keys - newDefaultString.keys)
                return false
            }
            if (!newDefaultStringArray.keys.containsAll(lang.stringArray.keys)) {
                LogUtils.a("check-lang", "${lang.locale}--默认string_array->key有缺失",
                    lang.stringArray.keys - newDefaultStringArray.keys)
                return false
            }
            if (!newDefaultIntArray.keys.containsAll(lang.intArray.keys)) {
                LogUtils.a("check-lang", "${lang.locale}--默认int_array->key有缺失",
                    lang.intArray.keys - newDefaultIntArray.keys)
                return false
            }
            lang.stringArray.forEach { (k, v) ->
                val defaultStringArray = newDefaultStringArray[k]
                // The key check above guarantees default has k, so this compares lengths: default
                // ["a", "b"] against ["x"] fails.
                if (defaultStringArray?.size != v.size) {
                    LogUtils.a("check-lang", "string_array数组长度异常",
                        "${newDefaultLang.locale}-$defaultStringArray",
                        "${lang.locale}-$v")
                    return false
                }
            }
            lang.intArray.forEach { (k, v) ->
                val defaultIntArray = newDefaultIntArray[k]
                if (defaultIntArray?.size != v.size) {
                    LogUtils.a("check-lang", "int_array数组长度异常",
                        "${newDefaultLang.locale}-$defaultIntArray",
                        "${lang.locale}-$v")
                    return false
                }
            }
        }
        return true
    }

    /**
     * 两层缓存,第一层缓存currLocale是否有更新, 不改变不需要去遍历.
     * 第二层,resource类是否有更新,有更新就不用从集合中取缓存
     */
    internal fun getSortLangList(): List<Lang> {
        // Local copy, so a concurrent update cannot switch the pack between the cache lookup and
        // the sort.
        val resource = resource ?: return emptyList()
        val cacheLangList = sortLandMap[resource]
        // Fast path: this pack already has a cached order and the app language still equals the
        // one it was sorted for.
        if (currLocale == LanguageUtils.getAppContextLanguage() && cacheLangList != null) return cacheLangList
        return synchronized(::getSortLangList) {
            val appLocale = LanguageUtils.getAppContextLanguage()
            // Same ordering as in parseLangResource, recomputed for the current app language.
            val sortedLangs = resource.langList.sortedWith { o1, o2 ->
                val o1LocaleWeight = when {
                    o2.locale == "default" -> 0
                    else -> {
                        val locale = o2.locale.convert2Locale()
                        when {
                            // Exact tag match scores 100, the same language and country with a
                            // differing tag (such as an added variant) 90, the same language only
                            // 50, and the same country only 40. Anything else scores -100, which
                            // places unrelated locales after default at 0.
                            locale.toLanguageTag() == appLocale.toLanguageTag() -> 100
                            locale.language == appLocale.language && locale.country == appLocale.country -> 90
                            locale.language == appLocale.language -> 50
                            locale.country == appLocale.country -> 40
                            else -> -100
                        }
                    }
                }

                val o2LocaleWeight = when {
                    o1.locale == "default" -> 0
                    else -> {
                        val locale = o1.locale.convert2Locale()
                        when {
                            locale.toLanguageTag() == appLocale.toLanguageTag() -> 100
                            locale.language == appLocale.language && locale.country == appLocale.country -> 90
                            locale.language == appLocale.language -> 50
                            locale.country == appLocale.country -> 40
                            else -> -100
                        }
                    }
                }
                compareValues(o1LocaleWeight, o2LocaleWeight)
            }.let {
                // currLocale changes only after a sort, and the result is cached under this pack.
                currLocale = LanguageUtils.getAppContextLanguage()
                sortLandMap[resource] = it
                it
            };
            LogUtils.a("cache解析--${sortedLangs.size}" + "", sortedLangs.map { it.locale })
            sortedLangs
        }
    }

    internal fun String.convert2Locale(): Locale {
        // Splits on "-": "en" gives language en; "zh-CN" gives zh and CN; "zh-Hans-CN" gives
        // language zh, country CN and variant Hans; four or more parts are passed whole as the
        // language.
        val split = split("-")
        return when (split.size) {
            1 -> Locale(split[0])
            2 -> Locale(split[0], split[1])
            3 -> Locale(split[0], split[2], split[1])//特殊处理安卓中的新定义[zh-Hans-CN]
            else -> Locale(this)
        }
    }

    /**
     * 只解析到默认的一层
     */
    private fun parseLangResource(json: String, onlyCheck: Boolean = false): LangResource {
        // A missing tag, version or lang_list, or a locale entry without "locale", throws from
        // JSONObject and fails the whole parse.
        val jRoot = JSONObject(json)
        val tag = jRoot.getString("tag")
        LogUtils.i("解析-tag", tag)
        val version = jRoot.getInt("version")
        LogUtils.i("解析-version", version)
        val jLangList = jRoot.getJSONArray("lang_list")
        val langList = (0 until jLangList.length()).map { jLangList.getJSONObject(it) }
        val appLocale = LanguageUtils.getAppContextLanguage()
        // Each weight is computed from the other argument, so compareValues puts higher weights
        // first. With app language zh-CN: "zh-CN" (100), "zh" (50), "default" (0), "en" (-100).
        val sortedLangList = langList.sortedWith { o1, o2 ->
            val o1LocaleWeight = when {
                o2.getString("locale") == "default" -> 0
                else -> {
                    val locale = o2.getString("locale").convert2Locale()
                    when {
                        locale.toLanguageTag() == appLocale.toLanguageTag() -> 100
                        locale.language == appLocale.language && locale.country == appLocale.country -> 90
                        locale.language == appLocale.language -> 50
                        locale.country == appLocale.country -> 40
                        else -> -100
                    }
                }
            }

            val o2LocaleWeight = when {
                o1.getString("locale") == "default" -> 0
                else -> {
                    val locale = o1.getString("locale").convert2Locale()
                    when {
                        locale.toLanguageTag() == appLocale.toLanguageTag() -> 100
                        locale.language == appLocale.language && locale.country == appLocale.country -> 90
                        locale.language == appLocale.language -> 50
                        locale.country == appLocale.country -> 40
                        else -> -100
                    }
                }
            }
            compareValues(o1LocaleWeight, o2LocaleWeight)
        }
        LogUtils.i("pre解析,Lang数量--" + "${langList.size}")


        // Locales sorted before default outrank it, so a lookup reaches the later ones only for
        // keys that default and the earlier ones lack. With the order zh-CN, zh, default, en,
        // index is 2 and three locales are parsed right away.
        val index = sortedLangList.indexOfFirst { it.getString("locale") == "default" }

        // A pack without default is rejected here, which is also what makes checkStruct fail on
        // such a pack.
        if (index == -1) throw NoSuchElementException("缺少默认语言<default>")

        //到默认语言就停止了,后面的语言直接在子线程中解析
        val onSyncLoadJson = sortedLangList.run {
            // onlyCheck parses every locale here because no background parse runs in that mode.
            if (onlyCheck) this else take(index + 1)
        }.map { jLang ->
            val locale = jLang.getString("locale")
            val string =
                GsonUtils.fromJson<Map<String, String>>((jLang.optJSONObject("string") ?: JSONObject("{}")).toString(),
                    object : TypeToken<Map<String, String>>() {}.type)
            val string_array =
                GsonUtils.fromJson<Map<String, List<String>>>((jLang.optJSONObject("string_array") ?: JSONObject("{}")).toString(),
                    object : TypeToken<Map<String, List<String>>>() {}.type)
            val int_array =
                GsonUtils.fromJson<Map<String, List<Int>>>((jLang.optJSONObject("int_array") ?: JSONObject("{}")).toString(),
                    object : TypeToken<Map<String, List<Int>>>() {}.type)
            // Arguments go in the order locale, string, int_array, string_array.
            Lang(locale, string, int_array, string_array)
        }
        val langResource = LangResource(tag, version, onSyncLoadJson)
        if (!onlyCheck) {
            // Parses the full list off-thread and swaps it into the resource returned here when
            // done. Until then only the locales up to default are available.
            Thread {
                sortedLangList.map { jLang ->
                    val locale = jLang.getString("locale")
                    val string =
                        GsonUtils.fromJson<Map<String, String>>((jLang.optJSONObject("string") ?: JSONObject("{}")).toString(),
                            object : TypeToken<Map<String, String>>() {}.type)
                    val string_array =
                        GsonUtils.fromJson<Map<String, List<String>>>((jLang.optJSONObject("string_array") ?: JSONObject("{}")).toString(),
                            object : TypeToken<Map<String, List<String>>>() {}.type)
                    val int_array =
                        GsonUtils.fromJson<Map<String, List<Int>>>((jLang.optJSONObject("int_array") ?: JSONObject("{}")).toString(),
                            object : TypeToken<Map<String, List<Int>>>() {}.type)
                    Lang(locale, string, int_array, string_array)
                }.also {
                    // Publishes the full list on the returned pack: langList then holds every
                    // locale, and sortLandMap gets them in the order sorted for the app language
                    // at parse time.
                    langResource.apply {
                        this.langList = it
                        sortLandMap[this] = it
                    }
                }
            }.start()
        }

        LogUtils.i("pre解析,预加载,${onSyncLoadJson.map { it.locale }}" + "")
        return langResource
    }

}
