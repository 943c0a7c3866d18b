/*
 * Checks that the host app's manifest, assets and resources match what the SDK needs, and fails
 * loudly if they do not. doTask reads an expected-configuration asset, parses it with
 * ManifestParser into a ComponentConfig, and scans the installed app with ComponentScanner into an
 * AppRegistry. Each check method compares the two and appends a message to the shared errors list.
 * reportErrors runs from doTask's finally block, so it runs on every exit path and throws if
 * anything was recorded.
 */
package com.vivo.unionsdk.component;

import app.crypto.StringDecoder;
import app.crypto.StringDecoder2;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.BaseBundle;
import android.text.TextUtils;

import com.vivo.unionsdk.utils.FileUtils;
import com.vivo.unionsdk.utils.JsonParser;
import com.vivo.unionsdk.utils.LOG;
import com.vivo.unionsdk.utils.MiitHelper;
import com.vivo.unionsdk.utils.SafetyTask;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a SafetyTask; all work happens in doTask, and the check methods communicate only through
 * the errors list.
 */
class ConfigChecker extends SafetyTask {
    private Context context;
    /**
     * Accumulates one message per failed check, in the order the checks run; nothing clears it, so
     * a second doTask call on the same instance would report the first run's errors again.
     */
    private ArrayList<String> errors = new ArrayList();

    public ConfigChecker(Context context) {
        // Keeps the application context rather than the caller's, so the checker does not hold on
        // to an Activity or other short-lived context.
        this.context = context.getApplicationContext();
    }

    // Logs the collected errors and throws if any were found.
    private void reportErrors() {
        StringBuilder errorString = new StringBuilder();
        Iterator i$ = this.errors.iterator();
        while (i$.hasNext()) {
            // Joins every message with the same separator string so the log and the exception
            // carry the full list in one line.
            errorString.append(((String) i$.next()) + StringDecoder.decodeAndDecrypt(new byte[0], 172));
        }
        // With no errors the builder is still empty, so a fixed placeholder text is logged in its
        // place.
        if (TextUtils.isEmpty(errorString.toString())) {
            errorString.append(StringDecoder2.decodeAndDecrypt(new byte[0], 147));
        }
        String total = StringDecoder2.decodeAndDecrypt(new byte[0], 142) + errorString.toString() + StringDecoder2.decodeAndDecrypt(new byte[0], 84);
        LOG.i(StringDecoder2.decodeAndDecrypt(new byte[0], 200), total);
        // Logging always happens above, but the exception is raised only when at least one error
        // exists, which is what makes a misconfigured host fail at startup.
        if (!this.errors.isEmpty()) {
            throw new IllegalArgumentException(StringDecoder.decodeAndDecrypt(new byte[0], 182) + errorString.toString() + StringDecoder2.decodeAndDecrypt(new byte[0], 253));
        }
    }

    private void checkMetaData(ComponentConfig manProps, com.vivo.unionsdk.AppRegistry appProps) {
        // Expected meta-data entries come from the parsed config and actual ones from the app's
        // registry; each mismatch adds its own error.
        ArrayList<ExtraInfo> metaDatas = manProps.getMetaDataList();
        BaseBundle appMetas = appProps.getMetaData();
        if (!metaDatas.isEmpty()) {
            // An app with no meta-data bundle at all cannot satisfy any entry, so every expected
            // name is reported and the value checks are skipped.
            if (appMetas == null) {
                Iterator i$ = metaDatas.iterator();
                while (i$.hasNext()) {
                    ExtraInfo info = (ExtraInfo) i$.next();
                    this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 159) + info.getName());
                }
                return;
            }
            Iterator i$2 = metaDatas.iterator();
            while (i$2.hasNext()) {
                ExtraInfo info2 = (ExtraInfo) i$2.next();
                String name = info2.getName();
                String value = info2.getValue();
                // BaseBundle.getString yields null both for a missing key and for a key stored
                // with a non-string type, and either case counts as missing below.
                String data = appMetas.getString(name);
                if (TextUtils.isEmpty(data)) {
                    this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 191) + name);
                } else if (!TextUtils.isEmpty(value)) {
                    if (!value.equals(data)) {
                        this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 142) + name);
                    }
                }
            }
        }
    }

    private void checkServiceNames(ComponentConfig manProps, com.vivo.unionsdk.AppRegistry appProps) {
        // Every service named in the expected config must be present in the app's service map; a
        // missing name adds an error.
        Iterator i$ = manProps.getServices().iterator();
        while (i$.hasNext()) {
            ComponentBase component = (ComponentBase) i$.next();
            String name = component.getName();
            if (((ComponentBase) appProps.getServiceMap().get(name)) == null) {
                this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 40) + name);
            }
        }
    }

    private void checkActivityConflicts(ComponentConfig manProps, com.vivo.unionsdk.AppRegistry appProps) {
        // Inverse of the service check: these activities must not already be declared by the app,
        // so finding one in the app's activity map is the error.
        Iterator i$ = manProps.getActivityComponents().iterator();
        while (i$.hasNext()) {
            ActivityComponent act = (ActivityComponent) i$.next();
            String className = act.getName();
            if (((ActivityComponent) appProps.getActivityMap().get(className)) != null) {
                this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 13) + className);
            }
        }
    }

    private void checkReceiverConflicts(ComponentConfig manProps, com.vivo.unionsdk.AppRegistry appProps) {
        // Same rule as for activities: a receiver the config lists that the app already declares
        // is reported as a conflict.
        Iterator i$ = manProps.getReceiverComponents().iterator();
        while (i$.hasNext()) {
            ComponentBase component = (ComponentBase) i$.next();
            String className = component.getName();
            if (((ComponentBase) appProps.getReceiverMap().get(className)) != null) {
                this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 234) + className);
            }
        }
    }

    @Override
    public void doTask() {
        // Kept outside the inner try blocks so the finally clause can close it whether or not
        // opening succeeded.
        InputStream livePath = null;
        try {
            try {
                livePath = this.context.getAssets().open(StringDecoder2.decodeAndDecrypt(new byte[0], 110));
            } catch (IOException e) {
                LOG.e(StringDecoder.decodeAndDecrypt(new byte[0], 71), StringDecoder2.decodeAndDecrypt(new byte[0], 13), e);
            }
            // Without the expected-configuration asset nothing can be compared, so one error is
            // recorded and the finally block reports it.
            if (livePath == null) {
                this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 71));
                return;
            }
            byte[] byteArray = null;
            try {
                byteArray = readStream(livePath);
            } catch (IOException e2) {
                LOG.e(StringDecoder.decodeAndDecrypt(new byte[0], 54), StringDecoder.decodeAndDecrypt(new byte[0], 200), e2);
            }
            // A read failure is only logged here; no message is added, so reportErrors will not
            // throw for this case alone.
            if (byteArray == null) {
                LOG.e(StringDecoder.decodeAndDecrypt(new byte[0], 95), StringDecoder.decodeAndDecrypt(new byte[0], 189));
                return;
            }
            // Parsing works on an in-memory copy of the asset bytes, so the asset stream is no
            // longer needed once readStream returns.
            ComponentConfig manProps = ManifestParser.parse(this.context, new ByteArrayInputStream(byteArray));
            if (manProps == null) {
                this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 215));
                return;
            }
            // The scan reads what the app actually declares; a null result stops all checks
            // because every comparison below needs both sides.
            com.vivo.unionsdk.AppRegistry appProps = ComponentScanner.scan(this.context);
            if (appProps == null) {
                this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 49));
                return;
            }
            // Every check runs in sequence and none stops early, so one run collects all problems
            // rather than just the first.
            checkComponentFilters(manProps, appProps);
            checkReceiverConflicts(manProps, appProps);
            checkActivityConflicts(manProps, appProps);
            checkServiceNames(manProps, appProps);
            checkMetaData(manProps, appProps);
            checkAssetConfig();
            checkResourceNames(manProps);
        } finally {
            // Closing comes first, then reporting; reportErrors may throw, and ordering it last
            // means the asset stream is already released when it does.
            FileUtils.closeQuietly(livePath);
            reportErrors();
        }
    }

    private void checkComponentFilters(ComponentConfig manProps, com.vivo.unionsdk.AppRegistry appProps) {
        // Regular activities must exist in the app with the same theme and intent filters, while
        // reserved ones must be absent.
        ArrayList<ActivityComponent> manActivities = manProps.getActivities();
        ArrayList<ActivityComponent> manReservedActivities = manProps.getReservedActivities();
        Map<String, ActivityComponent> appActivities = appProps.getActivities();
        Iterator i$ = manActivities.iterator();
        while (i$.hasNext()) {
            ActivityComponent manAct = (ActivityComponent) i$.next();
            String className = manAct.getName();
            ActivityComponent appAct = (ActivityComponent) appActivities.get(className);
            // Only the first failing condition is reported per activity: a missing activity is not
            // theme-checked, and a theme mismatch skips the filter comparison.
            if (appAct == null) {
                this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 120) + className);
            } else if (manAct.getTheme() != appAct.getTheme()) {
                this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 122) + className);
            } else {
                compareIntentFilters(manAct.getIntentFilters(), appAct.getIntentFilters(), className);
            }
        }
        // Reserved activities use the same message text as meta-data names missing from an app
        // without a bundle, and here presence in the app is the error.
        Iterator i$2 = manReservedActivities.iterator();
        while (i$2.hasNext()) {
            ActivityComponent act = (ActivityComponent) i$2.next();
            String className2 = act.getName();
            if (((ActivityComponent) appActivities.get(className2)) != null) {
                this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 159) + className2);
            }
        }
    }

    private void checkAssetConfig() {
        // The asset config check only applies when MiitHelper.isOutward() returns true; otherwise
        // the method does nothing.
        if (MiitHelper.isOutward()) {
            InputStream assetConfigInputStream = null;
            try {
                assetConfigInputStream = this.context.getAssets().open(StringDecoder2.decodeAndDecrypt(new byte[0], 73));
                if (assetConfigInputStream == null) {
                    this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 55));
                    FileUtils.closeQuietly(assetConfigInputStream);
                    return;
                }
                // readLine drops line terminators, so the lines are joined directly; the resulting
                // text is then parsed as a single JSON object.
                BufferedReader in = new BufferedReader(new InputStreamReader(assetConfigInputStream));
                StringBuilder config = new StringBuilder();
                while (true) {
                    String line = in.readLine();
                    if (line == null) {
                        break;
                    }
                    config.append(line);
                }
                JSONObject object = new JSONObject(config.toString());
                // Each level is read as text with JsonParser.getString and parsed again as its own
                // JSON object, giving three nested lookups.
                String sectionText = JsonParser.getString(object, StringDecoder2.decodeAndDecrypt(new byte[0], 195));
                if (!TextUtils.isEmpty(sectionText)) {
                    JSONObject section = new JSONObject(sectionText);
                    String subSectionText = JsonParser.getString(section, StringDecoder.decodeAndDecrypt(new byte[0], 198));
                    if (!TextUtils.isEmpty(subSectionText)) {
                        JSONObject subSection = new JSONObject(subSectionText);
                        String entryValue = JsonParser.getString(subSection, StringDecoder.decodeAndDecrypt(new byte[0], 4));
                        // The innermost value fails when it is empty or equals one specific
                        // string; the same message is used for a missing outer section, so a
                        // missing level and a bad value are indistinguishable in the report.
                        if (TextUtils.isEmpty(entryValue) || entryValue.equals(StringDecoder.decodeAndDecrypt(new byte[0], 208))) {
                            this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 62));
                            FileUtils.closeQuietly(assetConfigInputStream);
                        } else {
                            FileUtils.closeQuietly(assetConfigInputStream);
                        }
                    } else {
                        this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 62));
                        FileUtils.closeQuietly(assetConfigInputStream);
                    }
                } else {
                    this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 62));
                    FileUtils.closeQuietly(assetConfigInputStream);
                }
            } catch (IOException e) {
                // A null stream here means open itself failed, which records an error; a failure
                // while reading an opened stream is only logged and the stream closed.
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[0], 190), StringDecoder2.decodeAndDecrypt(new byte[0], 248), e);
                if (assetConfigInputStream == null) {
                    this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 129));
                } else {
                    FileUtils.closeQuietly(assetConfigInputStream);
                }
            } catch (JSONException e2) {
                // Malformed JSON is only logged, so it does not make reportErrors throw.
                LOG.e(StringDecoder2.decodeAndDecrypt(new byte[0], 90), StringDecoder2.decodeAndDecrypt(new byte[0], 210), e2);
                FileUtils.closeQuietly(assetConfigInputStream);
            } catch (Throwable th) {
                FileUtils.closeQuietly(assetConfigInputStream);
                throw th;
            }
        }
    }

    private void compareIntentFilters(ArrayList<IntentFilter> manFilters, ArrayList<IntentFilter> appFilters, String className) {
        // Starts with full copies of both lists and removes every filter that finds a partner;
        // anything left over is unmatched.
        ArrayList<IntentFilter> appOnlyFilters = new ArrayList();
        ArrayList<IntentFilter> manOnlyFilters = new ArrayList();
        int manCount = manFilters.size();
        int appCount = appFilters.size();
        // If one side has no filters, the other side's whole list is left over; when both are
        // empty nothing is added and no error results.
        if (manCount == 0) {
            appOnlyFilters.addAll(appFilters);
        } else if (appCount == 0) {
            manOnlyFilters.addAll(manFilters);
        } else {
            manOnlyFilters.addAll(manFilters);
            appOnlyFilters.addAll(appFilters);
            // Each manifest filter is tested against every app filter; all app filters it matches
            // are removed, and the manifest filter is removed once it matched any. Example:
            // manifest [A, B], app [A'] with A matching A' leaves manOnly = [B], which is an
            // error.
            for (int i = 0; i < manCount; i++) {
                IntentFilter manFilter = (IntentFilter) manFilters.get(i);
                boolean restMatch = false;
                for (int j = 0; j < appCount; j++) {
                    IntentFilter appFilter = (IntentFilter) appFilters.get(j);
                    if (filtersMatch(manFilter, appFilter)) {
                        restMatch = true;
                        appOnlyFilters.remove(appFilter);
                    }
                }
                if (restMatch) {
                    manOnlyFilters.remove(manFilter);
                }
            }
        }
        if (appOnlyFilters.size() > 0 || manOnlyFilters.size() > 0) {
            this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 227) + className);
        }
    }

    private boolean filtersMatch(IntentFilter manFilter, IntentFilter appFilter) {
        // Two filters match only if their actions, categories, schemes, hosts and paths all match
        // under filterPartsMatch.
        if (filterPartsMatch(manFilter, appFilter, 0) && filterPartsMatch(manFilter, appFilter, 1) && filterPartsMatch(manFilter, appFilter, 2) && filterPartsMatch(manFilter, appFilter, 3) && filterPartsMatch(manFilter, appFilter, 4)) {
            return true;
        }
        return false;
    }

    // filterPart: 0 actions, 1 categories, 2 data schemes, 3 data authorities (hosts), 4 data paths
    private boolean filterPartsMatch(IntentFilter manFilter, IntentFilter appFilter, int filterPart) {
        // Counts are read per part first; a part number outside 0 to 4 leaves both at zero and
        // therefore matches.
        int count;
        int count2;
        if (filterPart == 0) {
            count = manFilter.countActions();
            count2 = appFilter.countActions();
        } else if (filterPart == 1) {
            count = manFilter.countCategories();
            count2 = appFilter.countCategories();
        } else if (filterPart == 2) {
            count = manFilter.countDataSchemes();
            count2 = appFilter.countDataSchemes();
        } else if (filterPart == 3) {
            count = manFilter.countDataAuthorities();
            count2 = appFilter.countDataAuthorities();
        } else if (filterPart == 4) {
            count = manFilter.countDataPaths();
            count2 = appFilter.countDataPaths();
        } else {
            count = 0;
            count2 = 0;
        }
        // Equal counts are required, then each manifest element must equal some app element; order
        // is ignored, so actions [a, b] and [b, a] match.
        if (count != count2) {
            return false;
        }
        int i = 0;
        while (i < count) {
            String manDataStr = null;
            String appDataStr = null;
            boolean gotMatch = false;
            int j = 0;
            // The inner loop does not stop at the first hit; gotMatch only records whether any app
            // element equalled the current manifest element.
            while (j < count2) {
                if (filterPart == 0) {
                    manDataStr = manFilter.getAction(i);
                    appDataStr = appFilter.getAction(j);
                } else if (filterPart == 1) {
                    manDataStr = manFilter.getCategory(i);
                    appDataStr = appFilter.getCategory(j);
                } else if (filterPart == 2) {
                    manDataStr = manFilter.getDataScheme(i);
                    appDataStr = appFilter.getDataScheme(j);
                } else if (filterPart == 3) {
                    // For authorities only the host is compared, and for paths only the path
                    // string, so ports and path match types are not part of the comparison.
                    manDataStr = manFilter.getDataAuthority(i).getHost();
                    appDataStr = appFilter.getDataAuthority(j).getHost();
                } else if (filterPart == 4) {
                    manDataStr = manFilter.getDataPath(i).getPath();
                    appDataStr = appFilter.getDataPath(j).getPath();
                }
                if (manDataStr.equals(appDataStr)) {
                    gotMatch = true;
                }
                j++;
            }
            if (!gotMatch) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Reads the whole stream in 4096-byte chunks until read returns -1 and returns the collected
     * bytes; the caller stays responsible for closing the stream.
     */
    private static byte[] readStream(InputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (true) {
            int count = inputStream.read(buffer);
            if (count == -1) {
                return baos.toByteArray();
            }
            baos.write(buffer, 0, count);
        }
    }

    // Resource names that must not already exist in the host app.
    private void checkResourceNames(ComponentConfig manProps) {
        // Each name list is looked up under its own resource type in the app's package;
        // getIdentifier returns 0 when no such resource exists, so any positive id means the name
        // is already taken.
        ArrayList<String> rootNames = manProps.getRootNames();
        ArrayList<String> idNames = manProps.getIdNames();
        ArrayList<String> valueNames = manProps.getValueNames();
        Iterator i$ = rootNames.iterator();
        while (i$.hasNext()) {
            String rootElementName = (String) i$.next();
            Resources resources = this.context.getResources();
            if (resources.getIdentifier(rootElementName, StringDecoder2.decodeAndDecrypt(new byte[0], 153), this.context.getPackageName()) > 0) {
                this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 90) + rootElementName);
            }
        }
        Iterator i$2 = idNames.iterator();
        while (i$2.hasNext()) {
            String rootElementName2 = (String) i$2.next();
            Resources resources = this.context.getResources();
            if (resources.getIdentifier(rootElementName2, StringDecoder.decodeAndDecrypt(new byte[0], 141), this.context.getPackageName()) > 0) {
                this.errors.add(StringDecoder.decodeAndDecrypt(new byte[0], 148) + rootElementName2);
            }
        }
        // The three loops differ only in resource type and message text; a name found under its
        // type adds one error naming it.
        Iterator i$3 = valueNames.iterator();
        while (i$3.hasNext()) {
            String rootElementName3 = (String) i$3.next();
            Resources resources = this.context.getResources();
            if (resources.getIdentifier(rootElementName3, StringDecoder2.decodeAndDecrypt(new byte[0], 201), this.context.getPackageName()) > 0) {
                this.errors.add(StringDecoder2.decodeAndDecrypt(new byte[0], 254) + rootElementName3);
            }
        }
    }
}
