/*
 * Pairs a script's source with the id its result returns under.
 */
package app.engine;

public class ScriptCall {
    String callerId;
    String script;

    ScriptCall(String callerId, String script) {
        this.callerId = callerId;
        this.script = script;
    }
}
