/*
 * Defines two message types, zza and zzc, built on zzhy. Each keeps one default instance, created
 * in a static initializer and registered with zzhy.zza, plus a lazily created parser. An int bit
 * mask zzc records which scalar fields have been set. Private setters write a field and set its
 * bit, has-methods test the bit, and getters return the field or, for message fields, a fallback
 * when it is null. The protected zza(int, Object, Object) dispatcher returns instances, builders,
 * the default instance and the parser on request.
 */
package com.google.android.gms.internal.measurement;

import java.util.List;

public final class zzcd {

    /**
     * Bits of zzc: 1 for zzd, 2 for zze, 4 for zzf, 8 for zzg. For example, zza(5) followed by
     * zza(true) leaves zzc equal to 9.
     */
    public static final class zza extends zzhy<zza, zzcd$zza$zza> implements zzjl {
        private static final zza zzh;
        /**
         * Volatile so that a parser assigned inside the synchronized block in case 5 is seen fully
         * built by threads that read it without the lock.
         */
        private static volatile zzjs<zza> zzi_2;
        private int zzc;
        private int zzd;
        private zzcd$zzi zze;
        private zzcd$zzi zzf;
        private boolean zzg;

        static {
            zza instance = new zza();
            zzh = instance;
            zzhy.zza(zza.class, instance);
        }

        private zza() {
        }

        private final void zza(int i) {
            this.zzc |= 1;
            this.zzd = i;
        }

        private final void zza(zzcd$zzi value) {
            // getClass() throws NullPointerException on a null value before anything is stored or
            // flagged.
            value.getClass();
            this.zze = value;
            this.zzc |= 2;
        }

        private final void zza(boolean z) {
            this.zzc |= 8;
            this.zzg = z;
        }

        private final void zzb(zzcd$zzi value) {
            value.getClass();
            this.zzf = value;
            this.zzc |= 4;
        }

        /**
         * Static entry point for a builder, taken from the default instance's zzbm() and cast.
         */
        public static zzcd$zza$zza zzh() {
            return (zzcd$zza$zza) zzh.zzbm();
        }

        // Dispatches the generated-message operation selected by the given index.
        protected final Object zza(int i, Object o, Object o1) {
            // The index is shifted by one into zzcf.zza, so i must be at least 1 or the array
            // access throws.
            switch (zzcf.zza[i - 1]) {
                case 1:
                    return new zza();
                case 2:
                    return new zzcd$zza$zza(null);
                case 3:
                    return zza(zzh,
                            "",
                            new Object[]{"", "", "", "", ""});
                case 4:
                    return zzh;
                case 5: {
                    // Double-checked: the unlocked read avoids locking once the parser exists, and
                    // the second read under the lock keeps two threads from each creating one.
                    zzjs parser = zzi_2;
                    if (parser == null) {
                        synchronized (zza.class) {
                            parser = zzi_2;
                            if (parser == null) {
                                parser = new zzhy$zza(zzh);
                                zzi_2 = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public final boolean zza() {
            return (this.zzc & 1) != 0;
        }

        public final int zzb() {
            return this.zzd;
        }

        public final zzcd$zzi zzc() {
            zzcd$zzi value = this.zze;
            // Never returns null: an unset zze yields zzcd$zzi.zzj() instead, and zze() below does
            // the same for zzf.
            return value == null ? zzcd$zzi.zzj() : value;
        }

        public final boolean zzd() {
            return (this.zzc & 4) != 0;
        }

        public final zzcd$zzi zze() {
            zzcd$zzi value = this.zzf;
            return value == null ? zzcd$zzi.zzj() : value;
        }

        public final boolean zzf() {
            return (this.zzc & 8) != 0;
        }

        public final boolean zzg() {
            return this.zzg;
        }
    }

    /**
     * Same scheme for scalars: bit 1 for zze, 2 for zzf and 4 for zzg, while zzh() tests bit 8.
     * The repeated list zzd has no bit.
     */
    public static final class zzc extends zzhy<zzc, zzcd$zzc$zza> implements zzjl {
        private static final zzc zzi;
        private static volatile zzjs<zzc> zzj;
        private int zzc;
        /**
         * Starts as zzbs(); every set, add, addAll-style append or remove calls zzl() first.
         */
        private zzig<zzcd$zze> zzd = zzbs();
        private String zze = "";
        private long zzf;
        private long zzg;
        private int zzh;

        static {
            zzc instance = new zzc();
            zzi = instance;
            zzhy.zza(zzc.class, instance);
        }

        private zzc() {
        }

        private final void zza(int i, zzcd$zze value) {
            value.getClass();
            // zzl() must run before set, so that a list whose zza() is false is replaced by
            // zzhy.zza(list) before being written.
            zzl();
            this.zzd.set(i, value);
        }

        private final void zza(long j) {
            this.zzc |= 2;
            this.zzf = j;
        }

        private final void zza(zzcd$zze value) {
            value.getClass();
            zzl();
            this.zzd.add(value);
        }

        private final void zza(Iterable<? extends zzcd$zze> iterable) {
            zzl();
            // Appends through zzgg.zza after the same zzl() step.
            zzgg.zza(iterable, this.zzd);
        }

        private final void zza(String str) {
            // A null string throws here through getClass(), so zze keeps a non-null value from its
            // initializer on.
            str.getClass();
            this.zzc |= 1;
            this.zze = str;
        }

        private final void zzb(int i) {
            zzl();
            this.zzd.remove(i);
        }

        private final void zzb(long j) {
            this.zzc |= 4;
            this.zzg = j;
        }

        public static zzcd$zzc$zza zzj() {
            return (zzcd$zzc$zza) zzi.zzbm();
        }

        // Replaces the list with a mutable copy before it is changed.
        private final void zzl() {
            zzig list = this.zzd;
            // Reads the field once into a local, so the check and the replacement use the same
            // list.
            if (!list.zza()) {
                this.zzd = zzhy.zza(list);
            }
        }

        private final void zzm() {
            this.zzd = zzbs();
        }

        public final zzcd$zze zza(int i) {
            return this.zzd.get(i);
        }

        // Dispatches the generated-message operation selected by the given index.
        protected final Object zza(int i, Object o, Object o1) {
            switch (zzcf.zza[i - 1]) {
                case 1:
                    return new zzc();
                case 2:
                    return new zzcd$zzc$zza(null);
                case 3:
                    return zza(zzi,
                            "",
                            new Object[]{"", "", zzcd$zze.class, "", "", "", ""});
                case 4:
                    return zzi;
                case 5: {
                    zzjs parser = zzj;
                    if (parser == null) {
                        synchronized (zzc.class) {
                            parser = zzj;
                            if (parser == null) {
                                parser = new zzhy$zza(zzi);
                                zzj = parser;
                            }
                        }
                    }
                    return parser;
                }
                case 6:
                    return (byte) 1;
                case 7:
                    return null;
                default:
                    throw new UnsupportedOperationException();
            }
        }

        public final List<zzcd$zze> zza() {
            // Returns the field itself rather than a view, so a caller that changes it bypasses
            // zzl().
            return this.zzd;
        }

        public final int zzb() {
            return this.zzd.size();
        }

        public final String zzc() {
            return this.zze;
        }

        public final boolean zzd() {
            return (this.zzc & 2) != 0;
        }

        /**
         * Returns 0 when never set; use zzd() to tell an unset value from a stored 0.
         */
        public final long zze() {
            return this.zzf;
        }

        public final boolean zzf() {
            return (this.zzc & 4) != 0;
        }

        public final long zzg() {
            return this.zzg;
        }

        public final boolean zzh() {
            return (this.zzc & 8) != 0;
        }

        public final int zzi() {
            return this.zzh;
        }
    }
}
