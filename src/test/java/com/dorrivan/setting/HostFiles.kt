package com.dorrivan.setting

import java.io.File

/**
 * The app keeps user data under fixed device paths (/data/incremental/<user>), outside target/.
 * A test snapshots such a tree and puts it back as it was afterwards.
 */
class HostFiles(private val root: File) {
    private val topExisting = generateSequence(root) { it.parentFile }.filter { it.exists() }.firstOrNull()
    /**
     * Files are saved with their contents and directories as null, so restore knows which entries
     * were there before.
     */
    private val saved: Map<File, ByteArray?> =
        if (root.exists()) root.walk().associateWith { if (it.isFile) it.readBytes() else null } else emptyMap()

    fun restore() {
        // Bottom-up, so the new files go before the new directories that hold them.
        if (root.exists()) root.walkBottomUp().filter { it !in saved }.forEach { it.delete() }
        saved.forEach { (file, bytes) -> if (bytes != null) file.writeBytes(bytes) }
        // Directories made for the test up to the first one that was there before.
        var dir: File? = root
        while (dir != null && dir != topExisting && !saved.containsKey(dir)) {
            dir.delete()
            dir = dir.parentFile
        }
    }
}
