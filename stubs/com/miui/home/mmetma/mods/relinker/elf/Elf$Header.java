// Stand-in for the relocated copy of ReLinker's ELF header base (com.getkeepsafe.relinker is served
// only under its own package): the header fields the readers fill in.
package com.miui.home.mmetma.mods.relinker.elf;

import java.io.IOException;

public abstract class Elf$Header {
    public static final int ELFCLASS64 = 2;
    public static final int ELFDATA2MSB = 2;

    public boolean bigEndian;
    public int type;
    public long phoff;
    public long shoff;
    public int phentsize;
    public int phnum;
    public int shentsize;
    public int shnum;
    public int shstrndx;

    public abstract Elf$DynamicStructure getDynamicStructure(long baseOffset, int index) throws IOException;

    public abstract Elf$ProgramHeader getProgramHeader(long index) throws IOException;

    public abstract Elf$SectionHeader getSectionHeader(int index) throws IOException;
}
