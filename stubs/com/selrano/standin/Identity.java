package com.selrano.standin;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * The identity server (UIM) of the stand-in: registered users, their passwords and sessions, and
 * the social accounts linked to them. Every call is signed with an MD5 hash of path, query and
 * the shared secret; answers are XML.
 */
class Identity {

    static class User {
        final long id;
        final String email;
        String alias;
        /** MD5 of the lower-cased password, as sign-in sends it. */
        String passwordHash;
        String dateOfBirth;
        String gigyaUid;
        /** Every session token issued; each stays valid, as on several devices. */
        final java.util.Set<String> tokens = new java.util.HashSet<>();

        User(long id, String email) {
            this.id = id;
            this.email = email;
        }
    }

    private final GameState game;
    private final Map<String, User> byEmail = new LinkedHashMap<>();
    private final Map<Long, User> byId = new HashMap<>();
    private long nextId;
    boolean refuseRefresh;

    Identity(GameState game) {
        this.game = game;
        game.identity = this;
        reset();
    }

    void reset() {
        byEmail.clear();
        byId.clear();
        nextId = 1001;
        refuseRefresh = false;
        // A returning player with a complete team, and a new one without a team.
        register("pepe@example.com", "Secreto1", "pepe", "1-15-1990");
        game.giveStarterTeam(Long.toString(byEmail.get("pepe@example.com").id));
        register("nuevo@example.com", "Secreto1", "nuevo", "3-3-1995");
    }

    private User register(String email, String password, String alias, String dateOfBirth) {
        User user = new User(nextId++, email.toLowerCase());
        user.passwordHash = StandInServer.md5(password.toLowerCase());
        user.alias = alias;
        user.dateOfBirth = dateOfBirth;
        byEmail.put(user.email, user);
        byId.put(user.id, user);
        return user;
    }

    String aliasOf(String userId) {
        User user = byId.get(Long.parseLong(userId));
        return user == null ? "" : user.alias;
    }

    /** Whether the token is the user's current session token. */
    boolean validSession(String userId, String token) {
        try {
            User user = byId.get(Long.parseLong(userId));
            return user != null && user.tokens.contains(token);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    StandInServer.Answer handle(StandInServer.Call call, String path) {
        String query = "POST".equals(call.exchange.getRequestMethod()) ? call.body : call.rawQuery;
        int hashAt = query == null ? -1 : query.lastIndexOf("&hash=");
        if (hashAt < 0 || !StandInServer.md5(path + "?" + query.substring(0, hashAt) + "|" + StandInServer.UIM_SECRET)
                .equals(query.substring(hashAt + 6))) {
            return StandInServer.Answer.text(403, "text/plain", "bad hash");
        }
        Map<String, String> p = call.params;
        boolean english = "En".equals(p.get("locale"));
        String method = path.substring("/rest/crm/".length());
        String email = p.get("email") == null ? null : p.get("email").trim().toLowerCase();
        User user = email == null ? null : byEmail.get(email);
        switch (method) {
            case "authenticateUser":
                if (user == null || !user.passwordHash.equals(p.get("password"))) {
                    return error("password", english ? "Wrong email or password." : "Correo o contraseña incorrectos.");
                }
                return signedIn(user);
            case "registerUser":
            case "registerAndLinkAccounts":
                if (email == null || !email.contains("@")) {
                    return error("email", english ? "The email is not valid." : "El correo no es válido.");
                }
                if (user != null) {
                    return error("email", english ? "This email is already registered." : "Este correo ya está registrado.");
                }
                String password = method.equals("registerUser") ? p.get("password") : UUID.randomUUID().toString();
                user = register(email, password, p.get("aliasName"), p.get("dateOfBirth"));
                user.gigyaUid = p.get("gigyaUID");
                return signedIn(user);
            case "sendPasswordByEmail":
                if (user == null) {
                    return error("email", english ? "No account uses this email." : "Ninguna cuenta usa este correo.");
                }
                return answer("success", english ? "We have sent your password to " + email : "Te hemos enviado la contraseña a " + email, null);
            case "isEmailExists":
                return answer("success", Boolean.toString(user != null), null);
            case "linkAccounts":
                if (user == null) {
                    return error("email", english ? "No account uses this email." : "Ninguna cuenta usa este correo.");
                }
                user.gigyaUid = p.get("gigyaUID");
                return signedIn(user);
            case "authenticateLinkedAccount":
                for (User linked : byEmail.values()) {
                    if (linked.gigyaUid != null && linked.gigyaUid.equals(p.get("UID"))) {
                        return signedIn(linked);
                    }
                }
                return error("UID", english ? "No account is linked." : "Ninguna cuenta está vinculada.");
            case "refreshSession":
                user = byId.get(Long.parseLong(p.get("uid")));
                if (refuseRefresh || user == null || !user.tokens.contains(call.bearer())) {
                    return error("token", english ? "The session has expired." : "La sesión ha caducado.");
                }
                return signedIn(user);
            default:
                return StandInServer.Answer.text(404, "text/plain", "unknown call " + method);
        }
    }

    private StandInServer.Answer signedIn(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        user.tokens.add(token);
        String result = "<id>" + user.id + "</id><name>" + xml(user.alias) + "</name><token>" + token
                + "</token><valid>true</valid><location>es</location>";
        return answer("success", "ok", result);
    }

    private StandInServer.Answer error(String key, String message) {
        return answer("error", message, "<errors><error key=\"" + key + "\" value=\"" + xml(message) + "\"/></errors>");
    }

    private StandInServer.Answer answer(String status, String message, String result) {
        String xml = "<response><status><status>" + status + "</status><code>" + ("success".equals(status) ? 0 : 1)
                + "</code><message>" + xml(message) + "</message></status>"
                + (result == null ? "" : "<result>" + result + "</result>") + "</response>";
        return StandInServer.Answer.text(200, "text/xml", xml);
    }

    private static String xml(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
