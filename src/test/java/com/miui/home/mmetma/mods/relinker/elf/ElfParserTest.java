/*
 * Tests the ELF parser in two ways. One reads /bin/ls on the machine running the tests and checks
 * the ELF64 header sizes and that libc.so.6 is among the needed libraries. The other writes a
 * hand-built big-endian ELF64 file of one header and one program header to a temp file. It then
 * checks that each field comes back read in big-endian order.
 */
package com.miui.home.mmetma.mods.relinker.elf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;

// The ELF64 header, program, section and dynamic readers over a real binary of the machine.
public class ElfParserTest {
    /**
     * The first test relies on the host having a 64-bit /bin/ls linked against libc.so.6.
     */
    private static final File LS = new File("/bin/ls");

    @Test
    public void readsHeaderAndNeededLibrariesOfRealBinary() throws IOException {
        try (ElfParser parser = new ElfParser(LS)) {
            Elf$Header header = parser.parseHeader();
            assertTrue(header instanceof Elf64Header);
            // These are the standard ELF64 sizes: program headers start right after the 64-byte
            // file header, each is 56 bytes, and each section header is 64.
            assertEquals(64, header.phoff);
            assertEquals(56, header.phentsize);
            assertEquals(64, header.shentsize);
            assertTrue(header.shstrndx < header.shnum);
            // Section 0 is the null section; its sh_info is 0 unless phnum overflowed.
            assertEquals(0, header.getSectionHeader(0).info);
            List<String> needed = parser.parseNeededDependencies();
            assertTrue(needed.toString(), needed.contains("libc.so.6"));
        }
    }

    @Test
    public void readsBigEndianHeaderAndProgramHeaderInItsByteOrder() throws IOException {
        ByteBuffer elf = ByteBuffer.allocate(64 + 56).order(ByteOrder.BIG_ENDIAN);
        // e_ident: the magic bytes, class 2 for 64-bit, data encoding 2 for big-endian, and
        // version 1; the remaining ident bytes stay 0.
        elf.put(new byte[]{0x7f, 'E', 'L', 'F', 2, 2, 1});
        // Fields are written at their ELF64 header offsets: e_type at 16, e_phoff at 32, e_shoff
        // at 40, e_phentsize at 54, e_phnum at 56, e_shentsize at 58, e_shnum at 60 and e_shstrndx
        // at 62.
        elf.putShort(16, (short) 3).putLong(32, 64).putLong(40, 0x1234)
                .putShort(54, (short) 56).putShort(56, (short) 1).putShort(58, (short) 64)
                .putShort(60, (short) 7).putShort(62, (short) 6);
        // The program header at offset 64 has p_type at +0, p_offset at +8, p_vaddr at +16 and
        // p_memsz at +40.
        elf.putInt(64, 2).putLong(64 + 8, 0x2000).putLong(64 + 16, 0x3000).putLong(64 + 40, 0x180);
        File file = File.createTempFile("bigendian", ".so");
        // Only 120 bytes are written, so shoff points past the end; this test asks only for header
        // fields and the program header.
        Files.write(file.toPath(), elf.array());
        try (ElfParser parser = new ElfParser(file)) {
            Elf$Header header = parser.parseHeader();
            assertTrue(header.bigEndian);
            assertEquals(3, header.type);
            assertEquals(0x1234, header.shoff);
            assertEquals(7, header.shnum);
            assertEquals(6, header.shstrndx);
            Elf$ProgramHeader ph = header.getProgramHeader(0);
            assertEquals(Elf$ProgramHeader.PT_DYNAMIC, ph.type);
            assertEquals(0x2000, ph.offset);
            assertEquals(0x3000, ph.vaddr);
            assertEquals(0x180, ph.memsz);
        } finally {
            // Runs even when an assert fails, so the temp file is not left behind.
            file.delete();
        }
    }
}
