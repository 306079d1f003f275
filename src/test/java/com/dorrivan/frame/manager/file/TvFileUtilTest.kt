/*
 * Exercises TvFileUtil's static helpers on Robolectric and a JUnit temporary folder. It covers
 * file type and MIME lookup by extension, size formatting, case-insensitive sorting, copying,
 * counting, sizing and deleting trees, and SD-card figures read through StatFs. The file tests
 * build their own trees in the temporary folder, which the rule removes afterwards.
 */
package com.dorrivan.frame.manager.file

import android.os.Environment
import android.text.format.Formatter
import com.dorrivan.frame.manager.file.TvFileUtil.*
import org.junit.*
import org.junit.Assert.*
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.*
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TvFileUtilTest {
    @get:Rule val tmp = TemporaryFolder()
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Writes n bytes of the sequence 0, 1, 2… (wrapping past 255), making parent directories
     * first, and returns the file so its contents can be compared later.
     */
    private fun put(dir: File, name: String, n: Int) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(n) { it.toByte() }) }

    @Test
    fun typeAndMimeComeFromTheLastExtension() {
        // The last extension decides, in any case: "DOCX" gives 41, and a bare "mp3" is still type
        // 2. An unknown last extension ("gz") or an empty one after a trailing dot gives 0.
        assertEquals(41, getFileType("a.b.DOCX"))
        assertEquals(2, getFileType("mp3"))
        assertEquals(0, getFileType("backup.tar.gz"))
        assertEquals(0, getFileType("name."))
        assertEquals("application/pdf", getMimeType("Doc.PDF"))
        assertEquals("*/*", getMimeType("x.nosuchext"))
    }

    @Test
    fun sizesUseTheLargestUnitReached() {
        // 1023 stays in bytes; 1536 / 1024 = 1.5 gives "1.5KB", and exact powers 2^20 and 2^30
        // show as 1.0 with one decimal.
        assertEquals("1023B", sizeToStirng(1023))
        assertEquals("1.5KB", sizeToStirng(1536))
        assertEquals("1.0MB", sizeToStirng(1L shl 20))
        assertEquals("1.0GB", sizeToStirng(1L shl 30))
    }

    @Test
    fun sortsByNameIgnoringCase() {
        val list = listOf("banana", "Cherry", "apple").map { TvFile().apply { name = it } }
        assertEquals(listOf("apple", "banana", "Cherry"), sortItemList(list).map { it.name })
    }

    @Test
    fun copiesCountsSizesAndDeletesTrees() {
        val src = tmp.newFolder("src")
        val a = put(src, "a.txt", 1000)
        val b = put(src, "sub/b.bin", 600)
        // The count covers only files directly in the folder (a.txt, not the sub folder or b.bin).
        // The size sums the whole tree: 1000 + 600 = 1600 bytes, and 1600 / 1024 ≈ 1.56 gives
        // "1.6KB".
        assertEquals(1, getFileCount(src.path))
        assertEquals("1.6KB", getFileSizeStr(src.path))
        copyDir(src.path, tmp.root.path + "/copy")
        assertArrayEquals(b.readBytes(), File(tmp.root, "copy/sub/b.bin").readBytes())
        val out = tmp.newFolder("out")
        // Copying into a directory keeps the file's name, with or without a trailing slash, and a
        // missing source copies nothing, which leaves out holding exactly 2 files.
        copyFile(a.path, out.path)
        copyFile(b.path, out.path + "/")
        copyFile(src.path + "/missing", out.path)
        assertArrayEquals(a.readBytes(), File(out, "a.txt").readBytes())
        assertEquals(2, getFileCount(out.path))
        // Calling createFile on a path that exists returns that file without truncating it, so the
        // text written after the first call survives the second.
        createFile(out.path + "/new", "n").writeText("keep")
        assertEquals("keep", createFile(out.path + "/new", "n").readText())

        // deleteDir refuses a plain file, while deleteFolder deletes a file or a whole tree and
        // returns false once the path is gone.
        assertFalse(deleteDir(a.path))
        assertTrue(deleteFolder(a.path))
        assertTrue(deleteFolder(src.path))
        assertFalse(src.exists() || deleteFolder(src.path))
    }

    @Test
    fun sdcardFiguresOnlyWhileMountedOrChecking() {
        // No storage state has been set yet, so no figures are given: an empty string and 0.
        assertEquals("", getSdcardUsed(app))
        assertEquals(0L, getSdcardSizePro(app))
        // Used space is the total minus the available blocks: 2,400,000 − 600,000 = 1,800,000
        // blocks, and 1.8M / 2.4M gives the 75 percent asserted; byte figures are blocks × 4096.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 2_400_000, 0, 600_000) // bytes over Int.MAX_VALUE
        // Both the mounted and the "checking" states must give the figures.
        for (state in listOf(Environment.MEDIA_MOUNTED, "checking")) {
            ShadowEnvironment.setExternalStorageState(state)
            assertEquals(75L, getSdcardSizePro(app))
            assertEquals(Formatter.formatFileSize(app, 1_800_000L * 4096), getSdcardUsed(app))
            assertEquals(Formatter.formatFileSize(app, 600_000L * 4096), getSdcardeAvailable(app))
        }
    }
}
