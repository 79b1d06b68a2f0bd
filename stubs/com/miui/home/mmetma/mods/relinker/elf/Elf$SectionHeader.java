// Stand-in for the relocated copy of ReLinker's ELF section header base: the field read.
package com.miui.home.mmetma.mods.relinker.elf;

public abstract class Elf$SectionHeader {
    public long info;
}
