/*
 * Holds one activity's class name, its theme resource id and the intent filters gathered for it.
 * The scanner fills it through setTheme and addIntentFilter before storing it in the registry.
 */
package com.vivo.unionsdk.component;

import crypto.ResourceStringDecoder;
import crypto.ResourceUtils;

import android.content.IntentFilter;

import java.util.ArrayList;

public class ActivityComponent extends ComponentBase {
    /**
     * Starts empty and never holds null, since addIntentFilter skips null filters.
     * getIntentFilters returns this same list, so changes made by callers show up here.
     */
    private ArrayList<IntentFilter> intentFilters = new ArrayList();
    private int theme;

    public ActivityComponent(String className) {
        super(className);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    @Override
    public String toString() {
        return ResourceUtils.decode(new byte[]{}, 232) + getName()
                + ResourceStringDecoder.decode(new byte[]{}, 229) + this.intentFilters
                + ResourceUtils.decode(new byte[]{}, 189);
    }

    public void addIntentFilter(IntentFilter filter) {
        if (filter != null) {
            this.intentFilters.add(filter);
        }
    }

    public ArrayList<IntentFilter> getIntentFilters() {
        return this.intentFilters;
    }

    public int getTheme() {
        return this.theme;
    }
}
