// Stand-in for the relocated copy of ReLinker's ELF64 dynamic entry: d_tag and d_val, 16 bytes each.
package com.miui.home.mmetma.mods.relinker.elf;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class Dynamic64Structure extends Elf$DynamicStructure {
    public Dynamic64Structure(ElfParser parser, Elf$Header header, long baseOffset, int index) throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(header.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        long entryOffset = baseOffset + index * 16L;
        this.tag = parser.readLong(buffer, entryOffset);
        this.val = parser.readLong(buffer, entryOffset + 8);
    }
}
