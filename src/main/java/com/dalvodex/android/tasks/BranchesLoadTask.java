/*
 * Task wrapper around I18nService.getBranches; the result is whatever the service returns.
 */
package com.dalvodex.android.tasks;

import com.dalvodex.android.model.Brand;
import com.dalvodex.android.model.LocaleInfo;
import com.dalvodex.android.services.I18nService;
import com.insparx.android.task.SimpleTask;

import java.util.List;

/**
 * Loads the branches of a brand for a language as a task. A failed load gives null.
 */
public class BranchesLoadTask extends SimpleTask<BranchesLoadTask.Param, List<LocaleInfo>> {

    private final I18nService i18nService;

    /**
     * Immutable input pair; onExecute can read its private fields because both sit in the same
     * outer class.
     */
    public static class Param {
        private final Brand brand;
        private final String language;

        public Param(final Brand brand, final String language) {
            this.brand = brand;
            this.language = language;
        }
    }

    public BranchesLoadTask(final I18nService i18nService) {
        this.i18nService = i18nService;
    }

    @Override
    public List<LocaleInfo> onExecute(Param param) {
        // Passes brand and language straight to the service, which makes the blocking call.
        return i18nService.getBranches(param.brand, param.language);
    }
}
