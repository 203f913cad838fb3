/*
 * Base fragment that inflates its layout through data binding and binds ButterKnife fields to the
 * root. It then runs initBinding and initView, in that order, before returning the root as the
 * fragment's view.
 */
package cleanup.photobackup.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment<T extends ViewDataBinding> extends Fragment {

    protected View mView;
    private T mViewDataBinding;

    protected abstract int getLayoutId();

    /**
     * Init binding.
     */
    protected abstract void initBinding();

    /**
     * Init view.
     */
    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        mViewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        mView = mViewDataBinding.getRoot();
        // Runs before the init hooks so annotated fields are ready when those hooks use them.
        ButterKnife.bind(this, mViewDataBinding.getRoot());
        initBinding();
        initView();
        return mView;
    }

    public T getViewDataBinding() {
        return mViewDataBinding;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



}
