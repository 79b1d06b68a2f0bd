package io.branch.search;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import okhttp3.Interceptor;

/** Makes the interceptor chain of one channel's HTTP pool. */
public interface InterceptorFactory {
    String TAG = "BranchInterceptorFactory";

    @NonNull
    List<Interceptor> createInterceptors(@Nullable BranchSearchInternal search, @NonNull ChannelType channelType);
}
