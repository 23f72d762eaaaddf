/*
 * Holds one demo function's call target (type, subType), its labels and, optionally, the input
 * prompt and default that FuncSelectView shows before the call. The short constructor leaves
 * inputName, defaultInput and apiSet null, and FuncSelectView treats that as a function that needs
 * no input.
 */
package com.fenletix.sdk33.module;

import java.util.ArrayList;

/**
 * One demo button: SDKDemoAPI.execute(type, subType, input). With inputName the button first asks
 * for the input, preset to defaultInput; with apiSet it offers those functions to pick from.
 */
public class SDKDemoFunction {
    public int type;
    public int subType;
    public String rawApiName;
    public String displayName;
    public String desc;
    public String inputName;
    public String defaultInput;
    public ArrayList<SDKDemoFunction> apiSet;

    public SDKDemoFunction(int type, int subType, String rawApiName, String displayName, String desc) {
        this.type = type;
        this.subType = subType;
        this.rawApiName = rawApiName;
        this.displayName = displayName;
        this.desc = desc;
    }

    public SDKDemoFunction(int type, int subType, String rawApiName, String displayName, String desc, String inputName, String defaultInput) {
        // Chains to the short constructor so the shared fields are set in one place; only the
        // input fields are added here.
        this(type, subType, rawApiName, displayName, desc);
        this.inputName = inputName;
        this.defaultInput = defaultInput;
    }
}
