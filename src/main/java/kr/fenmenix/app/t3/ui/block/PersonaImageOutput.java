package kr.fenmenix.app.t3.ui.block;

import e.a.b0;

/**
 * Output exposing a single stream of strings for a persona image.
 */
public interface PersonaImageOutput {

    b0<String> personaImage();
}
