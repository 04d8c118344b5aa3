package resources;

import androidx.compose.runtime.Composer;

public final class Strings {
    private Strings() {
    }

    public static String string(Composer composer, int id) {
        return app.resources.StringResources.stringResource(composer, id);
    }
}
