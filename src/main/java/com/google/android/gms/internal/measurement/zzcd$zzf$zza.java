/*
 * Builder for zzcd$zzf: zza(builder) calls zzu() once while zzb_2 is set, clears it, then stores
 * the builder's zzy() result; zza(int) reads an element.
 */
package com.google.android.gms.internal.measurement;

public final class zzcd$zzf$zza extends zzhy$zzb<zzcd$zzf, zzcd$zzf$zza> implements zzjl {
    private zzcd$zzf$zza() {
        super((zzhy) zzcd$zzf.zzc());
    }

    public final zzcd$zzf$zza zza(zzcd$zzg$zza builder) {
        if (this.zzb_2) {
            zzu();
            this.zzb_2 = false;
        }
        zzcd$zzf.zza((zzcd$zzf) this.zza_2, (zzcd$zzg) (zzhy) builder.zzy());
        return this;
    }

    public final zzcd$zzg zza(int i) {
        return ((zzcd$zzf) this.zza_2).zza(i);
    }
}
