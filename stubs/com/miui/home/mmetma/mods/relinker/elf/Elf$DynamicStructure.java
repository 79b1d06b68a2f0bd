// Stand-in for the relocated copy of ReLinker's ELF dynamic-section entry base.
package com.miui.home.mmetma.mods.relinker.elf;

public abstract class Elf$DynamicStructure {
    public static final int DT_NULL = 0;
    public static final int DT_NEEDED = 1;
    public static final int DT_STRTAB = 5;

    public long tag;
    public long val;
}
