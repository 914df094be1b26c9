/*
 * Exposes a single reactive stream of persona image strings to subscribers.
 */
package kr.fenmenix.app.t3.ui.block;

import io.reactivex.Observable;

public interface PersonaImageOutput {

    Observable<String> personaImage();
}
