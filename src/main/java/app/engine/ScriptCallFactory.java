/*
 * Turns a function name and arguments into a ScriptCall whose source passes a fresh numeric caller
 * id as the first argument.
 */
package app.engine;

public class ScriptCallFactory {
    static int counter = 0;

    /**
     * Synchronized so concurrent builds get distinct ids; the increment comes before the return,
     * so from 0 the first id is 1.
     */
    static synchronized int nextId() {
        return ++ScriptCallFactory.counter;
    }

    /**
     * Strings are single-quoted with backslashes, quotes and line breaks escaped, null becomes
     * null and other values use toString. With next id 7, build("f", "a'b", 3) gives f('7',
     * 'a\'b', 3).
     */
    public static ScriptCall build(String funcName, Object ...args) {
        String callerId = ""+ScriptCallFactory.nextId();

        StringBuffer buf = new StringBuffer();
        buf.append("'" + callerId + "'");

        if (args != null && args.length > 0) {
            for(int i=0; i<args.length; i++) {
                if (buf.length() > 0) {
                    buf.append(", ");
                }
                Object arg = args[i];
                buf.append(arg instanceof String
                        ? "'" + ((String) arg)
                                .replace("\\", "\\\\")
                                .replace("\"", "\\\"")
                                .replace("'", "\\'")
                                .replace("\n", "\\n")
                                .replace("\r", "\\r")
                                + "'"
                        : (arg == null ? "null" : arg.toString()));
            }
        }

        String callSource = funcName + "(" + buf.toString() + ")";

        return new ScriptCall(callerId, callSource);
    }
}
