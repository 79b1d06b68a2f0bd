/*
 * Builds zzcd$zzg messages. The inherited zza_2 field holds the message under construction, and
 * every mutator runs the same prologue before changing it. While the inherited flag zzb_2 is set,
 * the prologue calls zzu() and clears the flag, so zzu() runs once per setting of the flag rather
 * than on every call. The mutator then hands zza_2 and its argument to a static helper on zzcd$zzg
 * and returns this for chaining. Nested builder arguments are converted with their zzy() before
 * being stored, and readers skip the prologue and query zza_2 directly.
 */
package com.google.android.gms.internal.measurement;

import java.util.Collections;
import java.util.List;

/**
 * Typed as zzhy$zzb over zzcd$zzg and itself, so each mutator can return this with its own type
 * and calls can be chained.
 */
public final class zzcd$zzg$zza extends zzhy$zzb<zzcd$zzg, zzcd$zzg$zza> implements zzjl {
    private zzcd$zzg$zza() {
        super((zzhy) zzcd$zzg.zzbi());
    }

    /**
     * Sets an int through zzcd$zzg.zza(message, int). The zzb_2 check must come first so that
     * zzu() has run before the message is touched; dropping it would write without that step.
     */
    public final zzcd$zzg$zza zza(int i) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, i);
        return this;
    }

    /**
     * Stores the zzy() result of the given zzcd$zzc$zza, cast through zzhy to zzcd.zzc, at index i
     * through the three-argument zzcd$zzg.zza.
     */
    public final zzcd$zzg$zza zza(int i, zzcd$zzc$zza builder) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, i, (zzcd.zzc) (zzhy) builder.zzy());
        return this;
    }

    /**
     * Same index-based store as the builder overload above, but takes a ready zzcd$zzk directly
     * with no zzy() conversion.
     */
    public final zzcd$zzg$zza zza(int i, zzcd$zzk value) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, i, value);
        return this;
    }

    /**
     * Passes a long to zzcd$zzg.zza(message, long); the long setters zzb(long) through zzl(long)
     * follow the same pattern, each calling the helper of the same name.
     */
    public final zzcd$zzg$zza zza(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, j);
        return this;
    }

    /**
     * Hands the zzy() result of a zzcd$zzc$zza to the two-argument zzcd$zzg.zza, unlike zza(int,
     * zzcd$zzc$zza), which also names an index.
     */
    public final zzcd$zzg$zza zza(zzcd$zzc$zza builder) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, (zzcd.zzc) (zzhy) builder.zzy());
        return this;
    }

    /**
     * Converts a zzcd$zzh$zza with zzy(), casts it to zzcd$zzh and stores it through zzcd$zzg.zza.
     */
    public final zzcd$zzg$zza zza(zzcd$zzh$zza builder) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, (zzcd$zzh) (zzhy) builder.zzy());
        return this;
    }

    /**
     * Builder form of zza(zzcd$zzk): converts with zzy() first, then reaches the same
     * zzcd$zzg.zza(message, zzcd$zzk) helper.
     */
    public final zzcd$zzg$zza zza(zzcd$zzk$zza builder) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, (zzcd$zzk) (zzhy) builder.zzy());
        return this;
    }

    /**
     * Takes a ready zzcd$zzk; no null check happens here, so null handling is left to the helper.
     */
    public final zzcd$zzg$zza zza(zzcd$zzk value) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, value);
        return this;
    }

    /**
     * Passes the whole iterable of zzcd.zzc to zzcd$zzg.zza in one call, so the prologue runs once
     * for the batch rather than once per element.
     */
    public final zzcd$zzg$zza zza(Iterable<? extends zzcd.zzc> iterable) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, iterable);
        return this;
    }

    /**
     * String setters zza(String) through zzq(String) each forward to the zzcd$zzg helper of the
     * same name, passing zza_2 and str unchanged.
     */
    public final zzcd$zzg$zza zza(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, str);
        return this;
    }

    /**
     * Boolean setter through zzcd$zzg.zza(message, boolean); zzb(boolean) uses the zzb helper
     * instead.
     */
    public final zzcd$zzg$zza zza(boolean z) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2, z);
        return this;
    }

    /**
     * Wraps the message's zzc() list in Collections.unmodifiableList, so callers can read it, but
     * add, set or remove through the returned list throws UnsupportedOperationException.
     */
    public final List<zzcd.zzc> zza() {
        return Collections.unmodifiableList(((zzcd$zzg) this.zza_2).zzc());
    }

    /**
     * Returns the message's zzd() int without the zzb_2 prologue, since reading does not change
     * zza_2.
     */
    public final int zzb() {
        return ((zzcd$zzg) this.zza_2).zzd();
    }

    /**
     * Reads element i through the message's zza(int); like every reader here, it does not look at
     * zzb_2.
     */
    public final zzcd.zzc zzb(int i) {
        return ((zzcd$zzg) this.zza_2).zza(i);
    }

    public final zzcd$zzg$zza zzb(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzb((zzcd$zzg) this.zza_2, j);
        return this;
    }

    /**
     * Batch form for zzcd$zzk values, handed to zzcd$zzg.zzb in one call after a single prologue.
     */
    public final zzcd$zzg$zza zzb(Iterable<? extends zzcd$zzk> iterable) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzb((zzcd$zzg) this.zza_2, iterable);
        return this;
    }

    public final zzcd$zzg$zza zzb(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzb((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzb(boolean z) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzb((zzcd$zzg) this.zza_2, z);
        return this;
    }

    /**
     * Calls zzcd$zzg.zza(message). The no-argument mutators do not match their helpers by name:
     * zzh() calls zzb, zzi() calls zzc, zzk() zzd, zzl() zze, zzm() zzf, zzn() zzg, zzp() zzh,
     * zzq() zzi and zzr() zzj.
     */
    public final zzcd$zzg$zza zzc() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zza((zzcd$zzg) this.zza_2);
        return this;
    }

    /**
     * The int mutators are shifted by name too: zzc(int) calls zzcd$zzg.zzb, and zze(int) through
     * zzi(int) call zzc through zzg, so check the helper name before changing one.
     */
    public final zzcd$zzg$zza zzc(int i) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzb((zzcd$zzg) this.zza_2, i);
        return this;
    }

    public final zzcd$zzg$zza zzc(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzc((zzcd$zzg) this.zza_2, j);
        return this;
    }

    /**
     * Adds a batch of zzcd.zza values through zzcd$zzg.zzc after one prologue.
     */
    public final zzcd$zzg$zza zzc(Iterable<? extends zzcd.zza> iterable) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzc((zzcd$zzg) this.zza_2, iterable);
        return this;
    }

    public final zzcd$zzg$zza zzc(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzc((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzd(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzd((zzcd$zzg) this.zza_2, j);
        return this;
    }

    /**
     * Passes a batch of Integer values to zzcd$zzg.zzd in one call.
     */
    public final zzcd$zzg$zza zzd(Iterable<? extends Integer> iterable) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzd((zzcd$zzg) this.zza_2, iterable);
        return this;
    }

    public final zzcd$zzg$zza zzd(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzd((zzcd$zzg) this.zza_2, str);
        return this;
    }

    /**
     * Returns the zzcd$zzk at position i through the message's zzb(int), not its zza(int).
     */
    public final zzcd$zzk zzd(int i) {
        return ((zzcd$zzg) this.zza_2).zzb(i);
    }

    /**
     * Read-only view over the message's zze() list of zzcd$zzk, built the same way as zza().
     */
    public final List<zzcd$zzk> zzd() {
        return Collections.unmodifiableList(((zzcd$zzg) this.zza_2).zze());
    }

    /**
     * Reports the message's zzf() value without running the prologue.
     */
    public final int zze() {
        return ((zzcd$zzg) this.zza_2).zzf();
    }

    /**
     * Forwards to zzcd$zzg.zzc(message, int), not to a helper named zze.
     */
    public final zzcd$zzg$zza zze(int i) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzc((zzcd$zzg) this.zza_2, i);
        return this;
    }

    public final zzcd$zzg$zza zze(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zze((zzcd$zzg) this.zza_2, j);
        return this;
    }

    public final zzcd$zzg$zza zze(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zze((zzcd$zzg) this.zza_2, str);
        return this;
    }

    /**
     * Returns the long from the message's zzj(); zzg() below returns its zzl() instead.
     */
    public final long zzf() {
        return ((zzcd$zzg) this.zza_2).zzj();
    }

    /**
     * Forwards to zzcd$zzg.zzd(message, int).
     */
    public final zzcd$zzg$zza zzf(int i) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzd((zzcd$zzg) this.zza_2, i);
        return this;
    }

    public final zzcd$zzg$zza zzf(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzf((zzcd$zzg) this.zza_2, j);
        return this;
    }

    public final zzcd$zzg$zza zzf(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzf((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final long zzg() {
        return ((zzcd$zzg) this.zza_2).zzl();
    }

    /**
     * Forwards to zzcd$zzg.zze(message, int).
     */
    public final zzcd$zzg$zza zzg(int i) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zze((zzcd$zzg) this.zza_2, i);
        return this;
    }

    public final zzcd$zzg$zza zzg(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzg((zzcd$zzg) this.zza_2, j);
        return this;
    }

    public final zzcd$zzg$zza zzg(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzg((zzcd$zzg) this.zza_2, str);
        return this;
    }

    /**
     * Calls zzcd$zzg.zzb(message), following the shifted no-argument mapping.
     */
    public final zzcd$zzg$zza zzh() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzb((zzcd$zzg) this.zza_2);
        return this;
    }

    /**
     * Forwards to zzcd$zzg.zzf(message, int).
     */
    public final zzcd$zzg$zza zzh(int i) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzf((zzcd$zzg) this.zza_2, i);
        return this;
    }

    public final zzcd$zzg$zza zzh(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzh((zzcd$zzg) this.zza_2, j);
        return this;
    }

    public final zzcd$zzg$zza zzh(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzh((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzi() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzc((zzcd$zzg) this.zza_2);
        return this;
    }

    /**
     * Forwards to zzcd$zzg.zzg(message, int), the last of the shifted int mutators.
     */
    public final zzcd$zzg$zza zzi(int i) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzg((zzcd$zzg) this.zza_2, i);
        return this;
    }

    public final zzcd$zzg$zza zzi(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzi((zzcd$zzg) this.zza_2, j);
        return this;
    }

    public final zzcd$zzg$zza zzi(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzi((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzj(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzj((zzcd$zzg) this.zza_2, j);
        return this;
    }

    public final zzcd$zzg$zza zzj(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzj((zzcd$zzg) this.zza_2, str);
        return this;
    }

    /**
     * Returns the string from the message's zzx(), read straight from zza_2.
     */
    public final String zzj() {
        return ((zzcd$zzg) this.zza_2).zzx();
    }

    public final zzcd$zzg$zza zzk() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzd((zzcd$zzg) this.zza_2);
        return this;
    }

    public final zzcd$zzg$zza zzk(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzk((zzcd$zzg) this.zza_2, j);
        return this;
    }

    public final zzcd$zzg$zza zzk(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzk((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzl() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zze((zzcd$zzg) this.zza_2);
        return this;
    }

    public final zzcd$zzg$zza zzl(long j) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzl((zzcd$zzg) this.zza_2, j);
        return this;
    }

    public final zzcd$zzg$zza zzl(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzl((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzm() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzf((zzcd$zzg) this.zza_2);
        return this;
    }

    public final zzcd$zzg$zza zzm(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzm((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzn() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzg((zzcd$zzg) this.zza_2);
        return this;
    }

    public final zzcd$zzg$zza zzn(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzn((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzo(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzo((zzcd$zzg) this.zza_2, str);
        return this;
    }

    /**
     * Returns the message's zzam() string, read straight from zza_2.
     */
    public final String zzo() {
        return ((zzcd$zzg) this.zza_2).zzam();
    }

    public final zzcd$zzg$zza zzp() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzh((zzcd$zzg) this.zza_2);
        return this;
    }

    public final zzcd$zzg$zza zzp(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzp((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzq() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzi((zzcd$zzg) this.zza_2);
        return this;
    }

    public final zzcd$zzg$zza zzq(String str) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzq((zzcd$zzg) this.zza_2, str);
        return this;
    }

    public final zzcd$zzg$zza zzr() {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzg.zzj((zzcd$zzg) this.zza_2);
        return this;
    }

    /**
     * Last reader: returns the message's zzbe() string, again without the zzb_2 prologue.
     */
    public final String zzs() {
        return ((zzcd$zzg) this.zza_2).zzbe();
    }
}
