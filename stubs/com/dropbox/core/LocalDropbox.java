/*
 * Part of the Dropbox stand-in (com.dropbox.core, whose client only reaches Dropbox's own hosts).
 * The local "server": it keeps every uploaded file under its Dropbox path in the folder "dropbox"
 * of the base folder named by the system property photobackup.cloud (default "cloud" in the working
 * directory), and the access tokens it has issued in that folder's ".tokens".
 */
package com.dropbox.core;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class LocalDropbox {

    private LocalDropbox() {
    }

    public static File folder() {
        return new File(System.getProperty("photobackup.cloud", "cloud"), "dropbox");
    }

    private static File tokenFile(String token) {
        return new File(new File(folder(), ".tokens"), token);
    }

    /** Signs the local user in: a new account id behind a new access token. */
    public static String issueToken() throws IOException {
        String token = UUID.randomUUID().toString();
        File file = tokenFile(token);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), ("dbid:" + UUID.randomUUID()).getBytes(StandardCharsets.UTF_8));
        return token;
    }

    /** The account id behind a token this stand-in issued. */
    public static String accountId(String token) throws DbxException {
        File file = token == null ? null : tokenFile(token);
        try {
            if (file != null && file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new DbxException(e.getMessage());
        }
        throw new DbxException("invalid_access_token");
    }
}
