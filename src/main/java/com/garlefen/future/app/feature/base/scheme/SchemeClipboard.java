/*
 * Looks in the system clipboard for a command wrapped as #wutuerebate...# and either dispatches it
 * or records its tab, tag and source parameters. The static handleClipboard finds the first match
 * anywhere in the text, clears the clipboard and hands the inner text to SchemeBuilder. The
 * singleton path instead needs the whole clipboard to match: detect reads it, prefixes the
 * captured part with SchemeConstant.TAG_SCHEME_WUTUEREBATE and parses it into a Command. detect
 * must be called before getTab, getTag and getSource, which return empty strings until a command
 * is detected.
 */
package com.garlefen.future.app.feature.base.scheme;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.garlefen.future.Application;
import com.garlefen.future.app.feature.base.scheme.builder.SchemeBuilder;
import com.garlefen.future.utils.WrappedClipboardManager;

import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SchemeClipboard {

    private static SchemeClipboard instance = new SchemeClipboard();

    public static SchemeClipboard getInstance() {
        return instance;
    }
    /**
     * The reluctant group takes the non-whitespace text up to the first closing '#', so
     * "#wutuerebate?tab=2#x#" captures "?tab=2".
     */
    private static final String CLIPBOARD_REGEX = "#wutuerebate([\\S]*?)#";
    /**
     * Null until detect runs, which keeps isDetected false.
     */
    private Command mCommand;

    public static boolean handleClipboard(final Context context) {
        return handleClipboard(context, false);
    }

    /**
     * check clipboard to load url side
     *
     * current support：
     * #wutuerebate?tab=x&tag=x&source=3#
     * @return true if a command was found and dispatched，false if not.
     */
    private static boolean handleClipboard(final Context context, boolean sync) {
        if (null == context) {
            return false;
        }

        WrappedClipboardManager manager = WrappedClipboardManager.newInstance(context);
        CharSequence clipboard = manager.getText();
        // Early exit: any text the pattern can match is much longer than two characters.
        if (clipboard == null || clipboard.length() <= 2) {
            return false;
        }
        Pattern pt = Pattern.compile(CLIPBOARD_REGEX);
        Matcher matcher = pt.matcher(clipboard);

        if (matcher.find()) {
            String cmdCtx = matcher.group(0);
            // Drops the leading and trailing '#': "#wutuerebate?tab=2#" becomes
            // "wutuerebate?tab=2".
            cmdCtx = cmdCtx.subSequence(1, cmdCtx.length() - 1).toString();
            if (TextUtils.isEmpty(cmdCtx)) {
                return false;
            }
            // The clipboard is cleared before dispatch, and also in sync mode, so the same command
            // is not found on the next check.
            WrappedClipboardManager.newInstance(context).setText(null);
            if (sync) {
                return false;
            }
            try {
                // A failure while building or going is only logged; the method still returns true
                // because a command was found.
                new SchemeBuilder(cmdCtx).go(context);
            } catch (Exception e) {
                Log.w("warn", "scheme error in clipboard: " + e.getMessage());
            }
            return true;
        }
        return false;
    }

    /**
     * 根据 CLIPBOARD_REGEX 获取剪切板内容
     * @return null if no content.
     */
    public String readClipBoardContent() {
        WrappedClipboardManager manager = WrappedClipboardManager.newInstance(Application.get());
        CharSequence clipboard = manager.getText();
        if (TextUtils.isEmpty(clipboard) || clipboard.length() <= 2) {
            return null;
        }
        Pattern pt = Pattern.compile(CLIPBOARD_REGEX);
        Matcher matcher = pt.matcher(clipboard);

        // matches() needs the entire clipboard to be the command, so "hi #wutuerebate?tab=1#"
        // gives null here although handleClipboard would dispatch it.
        if (matcher.matches()){
            try {
                return SchemeConstant.TAG_SCHEME_WUTUEREBATE + matcher.group(1);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    public boolean detect() {
        String cmd = readClipBoardContent();
        // Each call replaces the previous command, so a failed read resets the getters to empty
        // strings.
        mCommand = new Command(cmd);
        return isDetected();
    }

    public boolean isDetected() {
        return !(mCommand == null || mCommand.mType == Command.TYPE_UNKNOWN);
    }

    public String getTab() {
        // After a detection this can still be null when the URI had no "tab" parameter.
        return isDetected() ? mCommand.mTab : "";
    }

    public String getTag() {
        return isDetected() ? mCommand.mTag : "";
    }

    public String getSource() {
        return isDetected() ? mCommand.mSource : "";
    }

    private class Command {
        public static final int TYPE_UNKNOWN = -1;
        public static final int TYPE_SCHEME = 1;

        public String mTab;
        public String mTag;
        public String mSource;
        private String mContent;
        public int mType = TYPE_UNKNOWN;

        public Command(@Nullable String command) {
            mContent = command;
            // Content that is empty, or that lacks the scheme prefix, keeps the default
            // TYPE_UNKNOWN.
            if (TextUtils.isEmpty(mContent)) {
                mType = TYPE_UNKNOWN;
            } else if (mContent.startsWith(SchemeConstant.TAG_SCHEME_WUTUEREBATE)) {
                // The type is set before parsing, so the command counts as detected even if
                // reading its parameters fails.
                mType = TYPE_SCHEME;
                Uri uri = Uri.parse(command);
                processInternalUri(uri);
            }
        }

        private void processInternalUri(Uri uri) {
            if (uri == null) {
                return;
            }

            try {
                Set<String> queryParameterNames = uri.getQueryParameterNames();
                if (queryParameterNames == null || queryParameterNames.isEmpty()) {
                    return;
                }
                // Only tab, tag and source are kept and other keys are ignored; getQueryParameter
                // returns the first value of a repeated key.
                for (String key : queryParameterNames) {
                    String value = uri.getQueryParameter(key);
                    if (TextUtils.equals(key, "tab")) {
                        mTab = value;
                    } else if (TextUtils.equals(key, "tag")) {
                        mTag = value;
                    } else if (TextUtils.equals(key, "source")) {
                        mSource = value;
                    }
                }
            } catch (Throwable e) {
                // Any failure is logged, and fields set before it keep their values.
                Log.e("SchemeBuilder", e.toString());
            }

        }
    }
}
