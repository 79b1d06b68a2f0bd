/*
 * Reads only the info field of one 32-bit ELF section-header entry.
 */
package com.miui.home.mmetma.mods.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Section32Header extends Elf$SectionHeader {
    public Section32Header(ElfParser parser, Elf$Header header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The info field sits at byte 28 of a 32-bit section entry.
        this.info = parser.readWord(buffer, header.shoff + ((long) (header.shentsize * index)) + 28);
    }
}
