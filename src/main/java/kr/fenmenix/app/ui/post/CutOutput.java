package kr.fenmenix.app.ui.post;

import e.a.b0;

/**
 * CutViewModel sends "" on both streams rather than null when a cut has no image URL or text.
 */
public interface CutOutput {

    public b0<String> cut();

    public b0<String> cutDescription();

}
