/*
 * Computes file sizes in kilobytes for local paths and checks two bytes at fixed offsets against
 * expected values. The size methods return -1 or -1.0 when the path is missing, is not a regular
 * file, or an exception is thrown, logging the cause. bytesToKB returns 0.0 for zero or negative
 * counts. KB values divide by 1024, and the Double forms round to two decimals through a Locale.US
 * format before parsing the text back.
 */
package com.bravinix.news.ota

import android.util.Log

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Locale

object FileSizeCalculator {
    // 计算文件大小（KB，保留2位小数）
    fun calculateFileSizeInKB(filePath: String): Double {
        try {
            val file = File(filePath)
            if (file.exists() && file.isFile) {
                val sizeInBytes = file.length()
                val formatted = String.format(Locale.US, "%.2f", sizeInBytes / 1024.0)
                return formatted.toDouble()
            }
            Log.e("FileSizeCalc", "文件不存在或不是有效文件：$filePath")
            return -1.0
        } catch (e: Exception) {
            Log.e("FileSizeCalc", "计算KB大小失败", e)
            return -1.0
        }
    }

    // 计算文件大小（KB，整数形式）
    fun calculateFileSizeInKBInt(filePath: String): Int {
        try {
            val file = File(filePath)
            if (file.exists() && file.isFile) {
                val sizeInBytes = file.length()
                // Integer division truncates: 2047 bytes gives 1, and files under 1024 bytes give
                // 0, which is distinct from the -1 failure value.
                return (sizeInBytes / 1024).toInt()
            }
            Log.e("FileSizeCalc", "文件不存在或不是有效文件：$filePath")
            return -1
        } catch (e: Exception) {
            Log.e("FileSizeCalc", "计算KB大小（整数）失败", e)
            return -1
        }
    }

    // 字节转KB（适用于已有字节数的场景）
    fun bytesToKB(bytes: Long): Double {
        if (bytes <= 0) return 0.0
        val formatted = String.format(Locale.US, "%.2f", bytes.toDouble() / 1024)
        return formatted.toDouble()
    }

    // 检查文件第 27、28 个字节（下标 26、27）是否为 AB D5
    @Throws(IOException::class)
    fun isBleImage(filePath: String): Boolean {
        val file = File(filePath)
        if (!file.exists() || !file.isFile) {
            return false // 文件不存在或不是文件，返回false
        }

        val bytesToCompare = listOf(0xAB, 0xD5)
        var fis: FileInputStream? = null

        try {
            fis = FileInputStream(file)
            var byte: Int
            val foundBytes = mutableListOf<Int>()
            var index = 0

            // 逐字节读取，记录下标 26、27 的字节，取满两个即停止
            while (fis.read().also { byte = it } != -1) {
                // Every byte before offset 26 is read and discarded; a file of 27 bytes or fewer
                // yields fewer than two bytes, so result is false.
                if (index == 26 || index == 27) {
                    foundBytes.add(byte)
                    if (foundBytes.size == 2) {
                        break
                    }
                }
                index++
            }

            val result = foundBytes.size == 2 &&
                    foundBytes[0] == bytesToCompare[0] &&
                    foundBytes[1] == bytesToCompare[1]

            Log.e("BinToHex", "匹配结果：" + if (result) "成功（返回true）" else "失败（返回false）")

            return result
        } catch (e: Exception) {
            return false
        } finally {
            fis?.close()
        }
    }
}
