// Stand-in for the relocated copy of ReLinker's ElfParser (served only as
// com.getkeepsafe.relinker): reads an ELF64 file through a FileChannel and lists the libraries
// its dynamic section names (DT_NEEDED).
package com.miui.home.mmetma.mods.relinker.elf;

import java.io.Closeable;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class ElfParser implements Closeable {
    private static final int MAGIC = 0x464C457F; // "\177ELF" read little-endian

    private final FileInputStream mInput;
    private final FileChannel mChannel;

    public ElfParser(File file) throws IOException {
        mInput = new FileInputStream(file);
        mChannel = mInput.getChannel();
    }

    public Elf$Header parseHeader() throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        // A file without the ELF magic gives IOException in this stub, where ReLinker's ElfParser
        // throws IllegalArgumentException.
        if (readWord(buffer, 0) != MAGIC) {
            throw new IOException("not an ELF file");
        }
        int elfClass = readByte(buffer, 4);
        boolean bigEndian = readByte(buffer, 5) == Elf$Header.ELFDATA2MSB;
        // Only ELF64 (class 2) is read in this stub, and any other class gives IOException;
        // ReLinker's ElfParser also reads 32-bit ELF files (class 1) through its 32-bit header and
        // throws IllegalStateException for other classes.
        if (elfClass != Elf$Header.ELFCLASS64) {
            throw new IOException("unsupported ELF class " + elfClass);
        }
        return new Elf64Header(bigEndian, this);
    }

    public List<String> parseNeededDependencies() throws IOException {
        Elf$Header header = parseHeader();
        long phnum = header.phnum;
        if (phnum == 0xFFFF) {
            // Too many entries for the field: the count sits in section header 0's sh_info.
            phnum = header.getSectionHeader(0).info;
        }
        long dynamicOffset = -1;
        for (long i = 0; i < phnum; i++) {
            Elf$ProgramHeader ph = header.getProgramHeader(i);
            if (ph.type == Elf$ProgramHeader.PT_DYNAMIC) {
                dynamicOffset = ph.offset;
            }
        }
        List<String> needed = new ArrayList<>();
        if (dynamicOffset < 0) {
            return needed; // statically linked
        }
        List<Long> nameOffsets = new ArrayList<>();
        long strtabAddress = -1;
        for (int i = 0; ; i++) {
            Elf$DynamicStructure entry = header.getDynamicStructure(dynamicOffset, i);
            if (entry.tag == Elf$DynamicStructure.DT_NULL) {
                break;
            } else if (entry.tag == Elf$DynamicStructure.DT_NEEDED) {
                nameOffsets.add(entry.val);
            } else if (entry.tag == Elf$DynamicStructure.DT_STRTAB) {
                strtabAddress = entry.val;
            }
        }
        if (strtabAddress < 0) {
            throw new IOException("no string table");
        }
        long strtabOffset = fileOffset(header, phnum, strtabAddress);
        ByteBuffer buffer = ByteBuffer.allocate(8);
        for (long nameOffset : nameOffsets) {
            needed.add(readString(buffer, strtabOffset + nameOffset));
        }
        return needed;
    }

    private long fileOffset(Elf$Header header, long phnum, long address) throws IOException {
        for (long i = 0; i < phnum; i++) {
            Elf$ProgramHeader ph = header.getProgramHeader(i);
            if (ph.type == Elf$ProgramHeader.PT_LOAD && ph.vaddr <= address && address < ph.vaddr + ph.memsz) {
                return address - ph.vaddr + ph.offset;
            }
        }
        throw new IOException("address not in a loaded segment: " + address);
    }

    private String readString(ByteBuffer buffer, long offset) throws IOException {
        StringBuilder builder = new StringBuilder();
        int c;
        while ((c = readByte(buffer, offset++)) != 0) {
            builder.append((char) c);
        }
        return builder.toString();
    }

    protected int readByte(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 1);
        return buffer.get() & 0xFF;
    }

    protected int readHalf(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 2);
        return buffer.getShort() & 0xFFFF;
    }

    protected long readWord(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 4);
        return buffer.getInt() & 0xFFFFFFFFL;
    }

    protected long readLong(ByteBuffer buffer, long offset) throws IOException {
        read(buffer, offset, 8);
        return buffer.getLong();
    }

    private void read(ByteBuffer buffer, long offset, int length) throws IOException {
        buffer.position(0);
        buffer.limit(length);
        long read = 0;
        while (read < length) {
            int n = mChannel.read(buffer, offset + read);
            if (n == -1) {
                throw new EOFException();
            }
            read += n;
        }
        buffer.position(0);
    }

    @Override
    public void close() throws IOException {
        mChannel.close();
        mInput.close();
    }
}
