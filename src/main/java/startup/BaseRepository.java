/*
 * Startup component: dependencies names the components created first, and create builds this
 * component's value.
 */
package startup;

import android.content.Context;


import java.util.List;

public interface BaseRepository<T> {


    T create(Context context);

    List<Class<? extends BaseRepository<?>>> dependencies();
}
