/* Stand-in for the face SDK's default UI listener (not served): no UI customisation. */
package ui;

import com.dtf.face.api.IDTUIListener;

public class DefaultUIListener implements IDTUIListener {
}
