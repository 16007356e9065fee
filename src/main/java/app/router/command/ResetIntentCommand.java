/*
 * IntentCommand subtype with no added behaviour; Router starts its Intent over a cleared home
 * screen.
 */
package app.router.command;

import android.content.Context;

public class ResetIntentCommand extends IntentCommand {

    public ResetIntentCommand(Context context, Class<?> activityClass) {
        super(context, activityClass);
    }
}
