package com.sellelor.bet.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Base of the bindings whose layouts bind no variables and only expose views by id, so there is
 * never anything to rebind.
 */
abstract class ViewsOnlyBinding extends ViewDataBinding {

    ViewsOnlyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
    }

    /**
     * Rejects views not inflated from the layout, since the slot indexes only fit its tag.
     */
    @NonNull
    static View checkTag(@NonNull View view, @NonNull String layoutTag) {
        if (!layoutTag.equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return view;
    }

    public void invalidateAll() {
    }

    public boolean hasPendingBindings() {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
    }
}
