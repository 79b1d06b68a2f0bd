// Stand-in for the relocated copy of ReLinker's ELF program header base: the fields read.
package com.miui.home.mmetma.mods.relinker.elf;

public abstract class Elf$ProgramHeader {
    public static final int PT_LOAD = 1;
    public static final int PT_DYNAMIC = 2;

    public long type;
    public long offset;
    public long vaddr;
    public long memsz;
}
