package com.miui.maml.elements.filament

import java.nio.ByteBuffer

// Writes a vertex's position followed by its texture coordinates.
object PutVertex :
    (ByteBuffer, Vertex) -> ByteBuffer {
    /**
     * Each float takes 4 bytes, so one vertex advances the position by 16.
     */
    override fun invoke(buffer: ByteBuffer, v: Vertex): ByteBuffer {
        buffer.putFloat(v.x)
        buffer.putFloat(v.y)
        buffer.putFloat(v.u)
        buffer.putFloat(v.v)
        return buffer
    }
}
