/*
 * Reads only the info field of one 64-bit ELF section-header entry.
 */
package com.miui.home.mmetma.mods.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Section64Header extends Elf$SectionHeader {
    public Section64Header(ElfParser parser, Elf$Header header, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // For example, shoff 1000, shentsize 64 and index 3 give 1000 + 192 + 44 = 1236.
        this.info = parser.readWord(buffer, header.shoff + ((long) (header.shentsize * index)) + 44);
    }
}
