package io.branch.search

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream

/**
 * A basic [StreamBytesReader] that swaps bytes in one direction.
 */
object ByteSwapDecoder : StreamBytesReader {

    /** Swaps, in place, each byte at a multiple of [step] + 1 with the byte [step] positions after it.
     **/
    private fun swapBytes(bytes: ByteArray, step: Int) {
        // Pairs never overlap: with step 1 it swaps (0,1), (2,3), …; a trailing byte with no
        // partner stays put.
        bytes.forEachIndexed { i, x ->
            val shouldSwap = i % (step + 1) == 0 && i + step < bytes.size
            if (shouldSwap) {
                val atStep = bytes[i + step]
                bytes[i] = atStep
                bytes[i + step] = x
            }
        }
    }

    @Throws(IOException::class)
    override fun readBytes(input: InputStream): ByteArray {
        val bufferedStream = if (input is BufferedInputStream)
            input
        else
            BufferedInputStream(input, DEFAULT_BUFFER_SIZE)
        val compressedBytes = bufferedStream.readBytes()
        // Four passes in this fixed order; changing the steps or their order changes the output.
        swapBytes(compressedBytes, 1)
        swapBytes(compressedBytes, 5)
        swapBytes(compressedBytes, 3)
        swapBytes(compressedBytes, 2)

        return compressedBytes
    }
}
