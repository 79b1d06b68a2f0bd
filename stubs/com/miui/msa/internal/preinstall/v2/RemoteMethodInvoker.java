// Stand-in for the MSA ad SDK's v2 copy of RemoteMethodInvoker (not served): the
// common one under the v2 package's name.
package com.miui.msa.internal.preinstall.v2;

import android.content.Context;

abstract class RemoteMethodInvoker<R, I> extends com.miui.msa.internal.common.aidl.RemoteMethodInvoker<R, I> {
    RemoteMethodInvoker(Context context, Class<I> service) {
        super(context, service);
    }
}
