// Stand-in for the LuckPerms plug-in: the real API, answering only getUserManager().getUser(uuid)
// .getPrimaryGroup() with the group that the host assigned; an unknown player has no user.
package stubs;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import net.luckperms.api.LuckPerms;
import net.luckperms.api.model.user.User;
import net.luckperms.api.model.user.UserManager;

public class LuckPermsStandIn {
    private final Map<UUID, String> groups = new HashMap<>();

    public void setGroup(UUID uuid, String group) {
        groups.put(uuid, group);
    }

    public LuckPerms api() {
        UserManager users = proxy(UserManager.class, "getUser", args -> groups.containsKey(args[0])
                ? proxy(User.class, "getPrimaryGroup", none -> groups.get(args[0])) : null);
        return proxy(LuckPerms.class, "getUserManager", none -> users);
    }

    private static <T> T proxy(Class<T> type, String method, Function<Object[], Object> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (self, called, args) -> {
            if (!called.getName().equals(method)) {
                // Every other call, even equals, hashCode or toString, throws here, unlike the
                // real LuckPerms objects.
                throw new UnsupportedOperationException(type.getSimpleName() + "." + called.getName());
            }
            return answer.apply(args);
        }));
    }
}
