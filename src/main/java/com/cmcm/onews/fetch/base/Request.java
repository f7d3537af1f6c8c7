/*
 * Abstract base for fetch requests: it stores the scenario given at construction, and the two
 * protected flags stay at 0 until set.
 */
package com.cmcm.onews.fetch.base;

import com.cmcm.onews.model.ONewsScenario;

/**
 * What every fetch request has: the scenario whose list it loads, and the two user flags sent
 * with a remote load (a preloading run, a new user).
 */
public abstract class Request {
    protected ONewsScenario scenario;
    protected int preload;
    protected int newUser;

    public Request(ONewsScenario scenario) {
        this.scenario = scenario;
    }

    public ONewsScenario getScenario() {
        return scenario;
    }
}
