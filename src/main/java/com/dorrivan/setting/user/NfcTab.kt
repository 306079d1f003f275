/*
 * Shows one NFC card's name, a masked form of its id, and switches for its shutdown, lock and
 * turn-on permissions, using that card's id as the key for every permission read and write. The
 * card arrives as a serializable fragment argument written by newInstance and read back in
 * onCreate, so the fragment must be created through newInstance. init fills in translated labels
 * and card data, wires the menu rows, then calls setPermission. setPermission first restores the
 * switches from PermissionKit and only then attaches listeners that save each change. Turning any
 * of the three switches on turns the other two off and saves them as disabled.
 */
package com.dorrivan.setting.user

import android.os.Bundle
import android.view.View
import com.dorrivan.lang.kit.LangKit
import com.dorrivan.setting.base.BaseBindFrag
import com.dorrivan.setting.base.EmptyVM
import com.dorrivan.setting.databinding.FragmentNfcPermissionBinding

/**
 * Fiche NFC - Affiche les infos d'une carte NFC spécifique
 */
class NfcTab : BaseBindFrag<EmptyVM, FragmentNfcPermissionBinding>(), View.OnClickListener {

    /**
     * ARG_NFC_DATA is the one bundle key shared by newInstance, which writes it, and onCreate,
     * which reads it; changing it on only one side makes onCreate throw.
     */
    companion object {
        private const val ARG_NFC_DATA = "nfcData"

        /**
         * The card goes into the argument bundle as a Serializable, so the same card is available
         * again when the fragment is recreated from its arguments.
         */
        fun newInstance(nfcData: com.dorrivan.setting.user.data.NfcInfo): NfcTab {
            val fragment = NfcTab()
            val args = Bundle()
            args.putSerializable(ARG_NFC_DATA, nfcData)
            fragment.arguments = args
            return fragment
        }
    }



    /**
     * Reading this lateinit field before onCreate assigns it throws, so the labels, the masking
     * and the permission keys all depend on onCreate having run first.
     */
    private lateinit var nfcData: com.dorrivan.setting.user.data.NfcInfo

    /**
     * The safe cast plus elvis means a missing argument and an argument of another type both end
     * in IllegalArgumentException, never in a null card.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        nfcData = arguments?.getSerializable(ARG_NFC_DATA) as? com.dorrivan.setting.user.data.NfcInfo
            ?: throw IllegalArgumentException("NfcInfo is required")
    }

    /**
     * Labels are looked up in LangKit by key each time init runs, so they show whatever text
     * LangKit returns at that moment.
     */
    override fun init(savedInstanceState: Bundle?) {
        setFragmentName(this.javaClass.simpleName)

        // Appliquer les traductions
        bind.tvPerListTitle.text = LangKit.getString("nfc_permission_list_title")
        bind.tvShutdown.text = LangKit.getString("nfc_permission_shutdown")
        bind.tvLock.text = LangKit.getString("nfc_permission_lock")
        bind.tvTurnOn.text = LangKit.getString("nfc_permission_turnon")

        // Afficher les données
        bind.tvHeadline.text = nfcData.name
        // Only the displayed id is masked; the full id is still used unmasked as the permission
        // key in setPermission.
        bind.tvNfcCard.text = maskCardNumber(nfcData.id)

        // Listeners
        bind.back.setOnClickListener(this)
        // All rows share this fragment as their listener; onClick tells them apart by comparing
        // the clicked view with the bound views.
        bind.menuShutdown.setOnClickListener(this)
        bind.menuLock.setOnClickListener(this)
        bind.menuUnlock.setOnClickListener(this)
        bind.menuTurnOn.setOnClickListener(this)

        // Restaurer les permissions sauvegardées
        setPermission()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Views are matched by identity against the binding's fields; any view not listed falls into
     * the empty else and is ignored.
     */
    override fun onClick(v: View) {
        with(bind) {
            when (v) {
                back -> mActivity.popBackStack()
                // Simuler un clic sur le switch quand on clique sur le menu
                // Cela déclenchera automatiquement le onCheckedChange et donc la sauvegarde
                menuShutdown -> switchShutdown.performClick()
                menuLock -> switchLock.performClick()
                menuUnlock -> switchUnlock.performClick()
                menuTurnOn -> switchTurnOn.performClick()
                else -> {}
            }
        }
    }

    /**
     * Keeps the first two and last two characters and replaces each character between them with
     * one star, so the length is unchanged. For example, "12345678" becomes "12****78" and "ABCDE"
     * becomes "AB*DE". Ids of four characters or fewer, including an empty id, are returned as
     * they are.
     */
    fun maskCardNumber(cardNumber: String): String {
        return if (cardNumber.length > 4) {
            val firstTwo = cardNumber.take(2)
            val lastTwo = cardNumber.takeLast(2)
            val masked = "*".repeat(cardNumber.length - 4)
            "$firstTwo$masked$lastTwo"
        } else {
            cardNumber
        }
    }

    /**
     * Configure les permissions et restaure leur état enregistré
     * La sauvegarde est immédiate lors du changement de switch
     */
    private fun setPermission() {
        // Restaurer les permissions sauvegardées pour cette carte NFC spécifique
        val permissionSettings = com.dorrivan.setting.user.utils.PermissionKit.getPermissionSettings(
            com.dorrivan.setting.user.utils.PermissionType.NFC,
            nfcData.id
        )

        // Restaurer l'état initial des switches
        for (setting in permissionSettings) {
            // This loop runs before any listener is attached, so setting isChecked here only shows
            // the stored state and writes nothing back. Entries whose name is not one of the three
            // handled permissions are skipped, and if a name appears twice the last entry wins. A
            // permission with no stored entry keeps the state its switch has in the layout.
            when (setting.permissionName) {
                com.dorrivan.setting.user.utils.Permission.SHUTDOWN -> {
                    bind.switchShutdown.isChecked = setting.enabled
                }
                com.dorrivan.setting.user.utils.Permission.LOCK_UNLOCK -> {
                    bind.switchLock.isChecked = setting.enabled
                }
                com.dorrivan.setting.user.utils.Permission.TURN_ON_OFF -> {
                    bind.switchTurnOn.isChecked = setting.enabled
                }
                else -> {}
            }
        }

        // Sauvegarder automatiquement lors du changement
        bind.switchShutdown.setOnCheckedChangeListener { _, isChecked ->
            com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                com.dorrivan.setting.user.utils.PermissionSetting(
                    permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                    id = nfcData.id,
                    permissionName = com.dorrivan.setting.user.utils.Permission.SHUTDOWN,
                    enabled = isChecked
                )
            )
            // Désactiver les autres permissions de cette carte NFC si on active shutdown
            if (isChecked) {
                // If either switch was on, unchecking it fires that switch's own listener with
                // false, which also saves false. The explicit saves below store false whether or
                // not the switch changed.
                bind.switchLock.isChecked = false
                bind.switchTurnOn.isChecked = false
                com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                    com.dorrivan.setting.user.utils.PermissionSetting(
                        permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                        id = nfcData.id,
                        permissionName = com.dorrivan.setting.user.utils.Permission.LOCK_UNLOCK,
                        enabled = false
                    )
                )
                com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                    com.dorrivan.setting.user.utils.PermissionSetting(
                        permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                        id = nfcData.id,
                        permissionName = com.dorrivan.setting.user.utils.Permission.TURN_ON_OFF,
                        enabled = false
                    )
                )
            }
        }

        // Follows the same pattern as the shutdown switch, with lock as the saved permission and
        // shutdown and turn-on forced off.
        bind.switchLock.setOnCheckedChangeListener { _, isChecked ->
            com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                com.dorrivan.setting.user.utils.PermissionSetting(
                    permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                    id = nfcData.id,
                    permissionName = com.dorrivan.setting.user.utils.Permission.LOCK_UNLOCK,
                    enabled = isChecked
                )
            )
            // Désactiver les autres permissions de cette carte NFC si on active lock
            if (isChecked) {
                // Turning shutdown off here cannot cascade back, because the shutdown listener
                // clears the other switches only when its new state is checked.
                bind.switchShutdown.isChecked = false
                bind.switchTurnOn.isChecked = false
                com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                    com.dorrivan.setting.user.utils.PermissionSetting(
                        permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                        id = nfcData.id,
                        permissionName = com.dorrivan.setting.user.utils.Permission.SHUTDOWN,
                        enabled = false
                    )
                )
                com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                    com.dorrivan.setting.user.utils.PermissionSetting(
                        permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                        id = nfcData.id,
                        permissionName = com.dorrivan.setting.user.utils.Permission.TURN_ON_OFF,
                        enabled = false
                    )
                )
            }
        }

        // Mirrors the two listeners above for turn-on. After any of the three is checked, it is
        // the only one checked, both on screen and in the saved settings for this card id.
        bind.switchTurnOn.setOnCheckedChangeListener { _, isChecked ->
            com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                com.dorrivan.setting.user.utils.PermissionSetting(
                    permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                    id = nfcData.id,
                    permissionName = com.dorrivan.setting.user.utils.Permission.TURN_ON_OFF,
                    enabled = isChecked
                )
            )
            // Désactiver les autres permissions de cette carte NFC si on active turn on
            if (isChecked) {
                bind.switchShutdown.isChecked = false
                bind.switchLock.isChecked = false
                com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                    com.dorrivan.setting.user.utils.PermissionSetting(
                        permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                        id = nfcData.id,
                        permissionName = com.dorrivan.setting.user.utils.Permission.SHUTDOWN,
                        enabled = false
                    )
                )
                com.dorrivan.setting.user.utils.PermissionKit.savePermissionSetting(
                    com.dorrivan.setting.user.utils.PermissionSetting(
                        permissionType = com.dorrivan.setting.user.utils.PermissionType.NFC,
                        id = nfcData.id,
                        permissionName = com.dorrivan.setting.user.utils.Permission.LOCK_UNLOCK,
                        enabled = false
                    )
                )
            }
        }
    }

    /**
     * These overrides have empty bodies, so calls to refreshData, destroy and msg have no effect
     * in this fragment.
     */
    override fun refreshData() {}
    override fun destroy() {}
    override fun msg(code: Int, msg: String) {}
}
