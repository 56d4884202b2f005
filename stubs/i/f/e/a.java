// Stands in for the HTTP request library's plug-in: a cookie jar kept in a folder, one file per host.
package i.f.e;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class a implements CookieJar {

    private final File dir;

    public a(File dir) {
        this.dir = dir;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        dir.mkdirs();
        StringBuilder lines = new StringBuilder();
        for (Cookie old : loadForRequest(url)) {
            boolean replaced = false;
            for (Cookie c : cookies) {
                replaced |= c.name().equals(old.name());
            }
            if (!replaced) {
                lines.append(old).append('\n');
            }
        }
        for (Cookie c : cookies) {
            lines.append(c).append('\n');
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, url.host()))) {
            out.write(lines.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception ignored) {
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(dir, url.host()).toPath())) {
                Cookie c = Cookie.parse(url, line);
                if (c != null && c.matches(url) && c.expiresAt() > System.currentTimeMillis()) {
                    result.add(c);
                }
            }
        } catch (Exception ignored) {
        }
        return result;
    }
}
