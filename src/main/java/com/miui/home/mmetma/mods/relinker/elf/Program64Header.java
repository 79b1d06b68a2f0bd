/*
 * Decodes one 64-bit ELF program-header entry, keeping its type, file offset, virtual address and
 * memory size.
 */
package com.miui.home.mmetma.mods.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Program64Header extends Elf$ProgramHeader {
    public Program64Header(ElfParser parser, Elf$Header header, long index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // For example, phoff 64, phentsize 56 and index 2 give 176, so memsz is read from byte
        // 216.
        long entryOffset = header.phoff + (((long) header.phentsize) * index);
        this.type = parser.readWord(buffer, entryOffset);
        this.offset = parser.readLong(buffer, entryOffset + 8);
        this.vaddr = parser.readLong(buffer, entryOffset + 16);
        this.memsz = parser.readLong(buffer, entryOffset + 40);
    }
}
