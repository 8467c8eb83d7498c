/*
 * A screen for choosing which backend API host the app talks to. It lists the fixed environments
 * in envs, preselects the entry whose URL equals the stored host, and on submit saves the chosen
 * environment through BuildPreferences, then tells the hosting activity through
 * AppConfigFragmentController. A docker name or custom host typed into the text fields takes
 * precedence over the list selection. The host activity must implement the controller interface,
 * or onAttach throws.
 */
package com.dalvodex.android.config;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalvodex.android.App;
import com.dalvodex.android.R;
import com.dalvodex.android.databinding.FragmentAppConfigBinding;
import com.insparx.android.logging.Logger;
import com.insparx.android.util.TextUtils;

import java.util.Arrays;

import lombok.Data;

public class AppConfigFragment extends Fragment {

    /**
     * Built when the class is initialized, so the string resources must be readable through
     * App.getContext() by then. The last two entries are flagged as custom hosts.
     */
    public static final Environment[] envs = {
        new Environment("LIVE", App.getContext().getString(R.string.url_live), false),
        new Environment("STAGE", App.getContext().getString(R.string.url_stage), false),
        new Environment("UNSTABLE", App.getContext().getString(R.string.url_unstable), true),
        new Environment("LOCALHOST", "https://localhost.k8s.www.app.example", true),
    };

    private static final String TAG = "AppConfigFragment";

    private FragmentAppConfigBinding binding;
    private AppConfigFragmentController controller;
    private HostAdapter adapter;

    ListView listView;
    Button submitView;
    EditText editDocker;
    EditText editCustomHost;

    /**
     * Starts at 0 and is overwritten only by a matching stored host or a click, so it is never -1.
     */
    private int selectedEnvironment;

    public static AppConfigFragment newInstance() {
        AppConfigFragment fragment = new AppConfigFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentAppConfigBinding.inflate(inflater, container, false);

        listView = binding.fragmentAppConfigEnvironmentList;
        submitView = binding.fragmentAppConfigSubmit;
        editDocker = binding.fragmentAppConfigEditDocker;
        editCustomHost = binding.fragmentAppConfigEditCustomHost;

        return binding.getRoot();
    }

    /**
     * Returns the index of the first environment whose URL equals the given host exactly, or -1
     * when none does, e.g. after a docker or custom host was saved.
     */
    private int findEnvironmentPosition(String apiHost) {
        for (int i = 0; i < envs.length; i++) {
            if (envs[i].getApiUrl().equals(apiHost)) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        int defaultSelection = findEnvironmentPosition(BuildPreferences.getApiHost(getContext()));
        if (defaultSelection != -1) {
            selectedEnvironment = defaultSelection;
        }

        // The listener reads the adapter field, which is assigned below before any click can reach
        // it.
        listView.setOnItemClickListener((parent, view1, position, id) -> {
            Logger.d(TAG, "OnItemClickListener.onItemClick: " + position + ", " + view1.isSelected() + ", " + view1.isActivated());
            adapter.setSelectedPosition(position);
            selectedEnvironment = position;
        });

        adapter = new HostAdapter(getContext(), Arrays.asList(envs));
        listView.setAdapter(adapter);

        submitView.setOnClickListener(v -> onSubmitClicked());

        // Because selectedEnvironment is never -1, the first entry is checked when the stored host
        // matched no environment.
        if (selectedEnvironment != -1) {
            listView.setItemChecked(selectedEnvironment, true);
            listView.setSelection(selectedEnvironment);
            adapter.setSelectedPosition(selectedEnvironment);
        }
    }

    public void onSubmitClicked() {
        // A docker name wins over the other inputs. For example, "qa1" is saved as "QA1-DOCKER"
        // with an https URL built from the name and a fixed dev suffix.
        if (!TextUtils.isBlank(editDocker.getText())) {
            String dockerHost = editDocker.getText().toString();

            saveEnvironment(new Environment(
                    dockerHost.toUpperCase() + "-DOCKER",
                    "https://" + dockerHost + ".k8s.dev.example",
                    true)
            );
        } else if (!TextUtils.isBlank(editCustomHost.getText())) {
            // The custom host text is stored verbatim as the API URL; no scheme is added.
            String customHost = editCustomHost.getText().toString();

            saveEnvironment(new Environment(
                    customHost.toUpperCase() + "-CUSTOM_HOST",
                    customHost,
                    true)
            );
        } else if (selectedEnvironment != -1 && selectedEnvironment < envs.length) {
            saveEnvironment(envs[selectedEnvironment]);
        }
    }

    /**
     * Writes the three preferences one after another, then notifies the controller. The controller
     * is set only between onAttach and onDetach.
     */
    private void saveEnvironment(Environment env) {
        BuildPreferences.setApiHost(getContext(), env.getApiUrl());
        BuildPreferences.setEnvironment(getContext(), env.getName());
        BuildPreferences.setCustomHost(getContext(), env.isCustomHost());
        controller.onAppConfigChanged();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof AppConfigFragmentController) {
            controller = (AppConfigFragmentController) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement AppConfigFragmentController");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        controller = null;
    }

    @Data
    public static class Environment {
        @lombok.NonNull
        private final String name;

        @lombok.NonNull
        private final String apiUrl;

        private final boolean customHost;

        public Environment(@lombok.NonNull String name, @lombok.NonNull String apiUrl, boolean customHost) {
            this.name = name;
            this.apiUrl = apiUrl;
            this.customHost = customHost;
        }
    }

    /**
     * Implemented by the hosting activity, which is called after a new environment has been saved.
     */
    public interface AppConfigFragmentController {
        void onAppConfigChanged();
    }
}
