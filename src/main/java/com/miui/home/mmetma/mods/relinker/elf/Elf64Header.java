/*
 * Reads a 64-bit ELF file header from the parser at fixed byte offsets and then acts as a factory
 * for the matching 64-bit program-header, section-header and dynamic-entry readers. Each factory
 * method hands on the same parser and this header, so every later reader finds its table offsets,
 * entry sizes and byte order here.
 */
package com.miui.home.mmetma.mods.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Elf64Header extends Elf$Header {
    private final ElfParser parser;

    /**
     * The byte order must be known before any field is read, because one buffer set to that order
     * is reused for every read below.
     */
    public Elf64Header(boolean bigEndian, ElfParser parser) throws IOException {
        this.bigEndian = bigEndian;
        this.parser = parser;
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The offsets follow the standard ELF64 layout, for example phoff at byte 32 and shstrndx
        // at byte 62.
        this.type = parser.readHalf(buffer, 16);
        this.phoff = parser.readLong(buffer, 32);
        this.shoff = parser.readLong(buffer, 40);
        this.phentsize = parser.readHalf(buffer, 54);
        this.phnum = parser.readHalf(buffer, 56);
        this.shentsize = parser.readHalf(buffer, 58);
        this.shnum = parser.readHalf(buffer, 60);
        this.shstrndx = parser.readHalf(buffer, 62);
    }

    @Override
    public Elf$DynamicStructure getDynamicStructure(long baseOffset, int index) throws IOException {
        return new Dynamic64Structure(this.parser, this, baseOffset, index);
    }

    @Override
    public Elf$ProgramHeader getProgramHeader(long index) throws IOException {
        return new Program64Header(this.parser, this, index);
    }

    @Override
    public Elf$SectionHeader getSectionHeader(int index) throws IOException {
        return new Section64Header(this.parser, this, index);
    }
}
