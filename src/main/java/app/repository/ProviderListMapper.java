/*
 * Rx mapping step that passes a list to the repository's convertSensors and returns its result.
 * The type field is stored, but every value takes the same branch.
 */
package app.repository;

import java.util.List;

public final class ProviderListMapper implements io.reactivex.functions.Function {
    public final int type;
    public final FenleRelRepository repository;

    public ProviderListMapper(FenleRelRepository fenleRelRepository, int i) {
        this.type = i;
        this.repository = fenleRelRepository;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            default:
                return FenleRelRepository.convertSensors(this.repository, (List) obj);
        }
    }
}
