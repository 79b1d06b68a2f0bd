/*
 * Appends three 16-bit values, six bytes per triangle in the buffer's byte order, then returns the
 * same buffer so calls can be chained.
 */
package com.miui.maml.elements.filament

import java.nio.ByteBuffer

// Writes a triangle's three vertex indices.
object PutTriangle :
    (ByteBuffer, Triangle) -> ByteBuffer {
    override fun invoke(buffer: ByteBuffer, t: Triangle): ByteBuffer {
        buffer.putShort(t.x)
        buffer.putShort(t.y)
        buffer.putShort(t.z)
        return buffer
    }
}
