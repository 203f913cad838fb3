package android.databinding;

import android.view.View;

/**
 * The mapper that data binding library 1.3.1 creates with {@code new DataBinderMapper()}, and
 * whose TARGET_MIN_SDK its ViewDataBinding reads. The app's mappings live in
 * DataBinderMapperImpl, which extends this class; an instance made by the library hands every
 * call to one DataBinderMapperImpl.
 */
public class DataBinderMapper {
    /** The app's minSdkVersion; ViewDataBinding reads it when the class loads. */
    public static final int TARGET_MIN_SDK = 19;

    private final DataBinderMapper mImpl;

    public DataBinderMapper() {
        // DataBinderMapperImpl runs this constructor too; it answers the calls itself.
        mImpl = this instanceof DataBinderMapperImpl ? null : new DataBinderMapperImpl();
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return mImpl.getDataBinder(bindingComponent, view, layoutId);
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return mImpl.getDataBinder(bindingComponent, views, layoutId);
    }

    public int getLayoutId(String tag) {
        return mImpl.getLayoutId(tag);
    }

    public String convertBrIdToString(int localId) {
        return mImpl.convertBrIdToString(localId);
    }
}
