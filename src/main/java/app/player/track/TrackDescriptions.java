/*
 * Builds short readable descriptions of media3 track formats, and reads or changes which video
 * track a DefaultTrackSelector uses. Video tracks are addressed by one flat index that counts
 * every track of every group of the video renderer in order, so overrideTrack and
 * getSelectedTrackIndex share one numbering. Overriding first clears all existing overrides and
 * re-enables every renderer, then sets a single group and track override. Each label helper
 * returns an empty string when its data is absent, and joinNonEmpty links the non-empty ones with
 * dashes for the log output.
 */
package app.player.track;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Log;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.source.TrackGroupArray;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.util.Locale;

/**
 * A helper class for getting a short description of tracks.
 */
public class TrackDescriptions {

    /**
     * Maps channel count to a layout name: 1 and 2 give Mono and Stereo, 6 or 7 give 5.1, 8 gives
     * 7.1, and any other count of 3 or more falls to the generic surround label; unset or
     * non-positive counts yield an empty string.
     */
    private static String channelLayoutLabel(Format format) {
        int channelCount = format.channelCount;
        if (channelCount == Format.NO_VALUE || channelCount < 1) {
            return "";
        }
        switch (channelCount) {
            case 1:
                return "Mono";
            case 2:
                return "Stereo";
            case 6:
            case 7:
                return "5.1 surround sound";
            case 8:
                return "7.1 surround sound";
            default:
                return "Surround sound";
        }
    }

    /**
     * Example: a bitrate of 2500000 bits per second divides to 2.5 and formats as "2.50 Mbps"; an
     * unset bitrate gives an empty string, so joinNonEmpty drops it.
     */
    private static String bitrateLabel(Format format) {
        return format.bitrate == Format.NO_VALUE
                ? ""
                : String.format("%1$.2f Mbps", format.bitrate / 1000000f);
    }

    private static String labelOf(Format format) {
        return TextUtils.isEmpty(format.label) ? "" : format.label;
    }

    /**
     * Language and role are preferred; only when both are empty is the format's own label used,
     * and that label may itself be empty.
     */
    private static String describeLabel(Format format) {
        String desc = joinNonEmpty(languageLabel(format), roleLabel(format));
        return TextUtils.isEmpty(desc) ? labelOf(format) : desc;
    }

    private static String languageLabel(Format format) {
        String language = format.language;
        // The undetermined language code is treated like a missing one, so no placeholder language
        // name is shown.
        if (TextUtils.isEmpty(language) || C.LANGUAGE_UNDETERMINED.equals(language)) {
            return "";
        }
        // forLanguageTag parses full BCP 47 tags such as "en-US" on API 21 and later; older
        // systems fall back to the single-argument Locale constructor. The display name is given
        // in the default locale.
        Locale languageLocale = Util.SDK_INT >= 21 ? Locale.forLanguageTag(language) : new Locale(language);
        return languageLocale.getDisplayName();
    }

    private static String resolutionLabel(Format format) {
        int width = format.width;
        int height = format.height;
        // Both dimensions must be set; for example 1920 and 1080 give "1920 X 1080".
        return width == Format.NO_VALUE || height == Format.NO_VALUE ? "" : width + " X " + height;
    }

    /**
     * Role names are concatenated with no separator, so a track flagged both alternate and
     * commentary reads "AlternateCommentary"; the caption and describes-music-and-sound flags
     * share the single "CC" label.
     */
    private static String roleLabel(Format format) {
        int roleFlags = format.roleFlags;

        String label = (roleFlags & C.ROLE_FLAG_ALTERNATE) != 0 ? "Alternate" : "";
        if ((roleFlags & C.ROLE_FLAG_SUPPLEMENTARY) != 0) {
            label += "Supplementary";
        }

        if ((roleFlags & C.ROLE_FLAG_COMMENTARY) != 0) {
            label += "Commentary";
        }
        if ((roleFlags & (C.ROLE_FLAG_CAPTION | C.ROLE_FLAG_DESCRIBES_MUSIC_AND_SOUND)) != 0) {
            label += "CC";
        }
        return label;
    }

    /**
     * Selects the targetIndex-th track of the first video renderer that has track groups, counting
     * across all its groups in order, and returns whether that index was found. Example: groups of
     * 3 and 2 tracks map index 4 to group 1, track 1. An index past the end returns false and
     * leaves the parameters unchanged.
     */
    public static boolean overrideTrack(@NonNull DefaultTrackSelector trackSelector, int targetIndex) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        // Without mapped track info no tracks have been mapped yet, so there is nothing to
        // override.
        if (mappedTrackInfo == null || parameters == null) {
            return false;
        }
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            if (isVideoRenderer(mappedTrackInfo, rendererIndex)) {
                TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
                if (groups == null || groups.length <= 0) {
                    return false;
                }
                boolean hasChanged = false;
                // i holds the flat index of the current track; it starts at -1 because it is
                // incremented before the comparison.
                int i= -1;
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup trackGroup = groups.get(groupIndex);
                    // Null groups are skipped entirely, so their tracks take no index positions.
                    if (trackGroup == null) {
                        continue;
                    }
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        i++;
                        if (i == targetIndex) {
                            // 确保每一次只允许选择一条轨道开启
                            DefaultTrackSelector.Parameters.Builder builder = buildParametersWithoutOverrides(mappedTrackInfo, parameters);
                            if (builder != null) {
                                // groupIndex and trackIndex are positions within this renderer's
                                // group array, which is the same array the override is registered
                                // against.
                                DefaultTrackSelector.SelectionOverride selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
                                builder.setSelectionOverride(rendererIndex, mappedTrackInfo.getTrackGroups(rendererIndex), selectionOverride);
                                trackSelector.setParameters(builder);
                                Log.d("dev_test", "XmExoPlayer: changeResolution: " + describeFormat(trackGroup.getFormat(trackIndex)));
                            }
                            hasChanged = true;
                            // The break leaves only the track loop; i keeps rising through later
                            // groups, so no second track can equal targetIndex.
                            break;
                        }
                    }
                }
                // Only the first video renderer with groups is consulted; returning here ignores
                // any later video renderers.
                return hasChanged;
            }
        }
        return false;
    }

    /**
     * Returns the flat index, numbered as in overrideTrack, of the first track that the renderer
     * fully handles and the current selection override covers. When there is no override or
     * nothing matches, 0 is returned, the same value as for the first track.
     */
    public static int getSelectedTrackIndex(@NonNull DefaultTrackSelector trackSelector) {
        MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
        DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
        if (mappedTrackInfo == null || parameters == null) {
            return 0;
        }
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            if (isVideoRenderer(mappedTrackInfo, rendererIndex)) {
                int trackType = mappedTrackInfo.getRendererType(rendererIndex);
                TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
                DefaultTrackSelector.SelectionOverride selectionOverride = parameters.getSelectionOverride(rendererIndex, groups);
                int i = -1;
                // Unlike overrideTrack, a video renderer with no matching track lets the search
                // continue to the next video renderer.
                for (int groupIndex = 0; groupIndex < groups.length; groupIndex++) {
                    TrackGroup trackGroup = groups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        i++;
                        // Tracks that are not fully handled still advance i, which keeps the index
                        // aligned with overrideTrack's numbering.
                        if (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED) {
                            if (selectionOverride != null && selectionOverride.groupIndex == groupIndex && selectionOverride.containsTrack(trackIndex)) {
                                return i;
                            }
                        }
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Chooses which labels to join from the inferred track type: video shows role, resolution and
     * bitrate; audio shows language and role, channel layout and bitrate; anything else shows only
     * language and role or the plain label. Example: an unlabeled 1280x720 video at 1500000 bps
     * reads "1280 X 720 - 1.50 Mbps".
     */
    private static String describeFormat(Format format) {
        String description;
        int trackType = trackType(format);
        if (trackType == C.TRACK_TYPE_VIDEO) {
            description = joinNonEmpty(roleLabel(format), resolutionLabel(format), bitrateLabel(format));
        } else if (trackType == C.TRACK_TYPE_AUDIO) {
            description = joinNonEmpty(describeLabel(format), channelLayoutLabel(format), bitrateLabel(format));
        } else {
            description = describeLabel(format);
        }
        // "Unknown" is used only when every chosen label came back empty.
        return description.length() == 0 ? "Unknown" : description;
    }

    /**
     * Starts from the current parameters and, for each renderer, drops all selection overrides and
     * clears the disabled flag, so the caller's one new override is the only one in effect.
     */
    private static DefaultTrackSelector.Parameters.Builder buildParametersWithoutOverrides(@NonNull MappingTrackSelector.MappedTrackInfo mappedTrackInfo, @NonNull DefaultTrackSelector.Parameters parameters) {
        DefaultTrackSelector.Parameters.Builder builder = parameters.buildUpon();
        for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
            builder.clearSelectionOverrides(rendererIndex)
                    .setRendererDisabled(rendererIndex, false);
        }
        return builder;
    }

    /**
     * Returns the Chinese names for video, audio and text tracks; any other type throws, which
     * logResolutionInfo avoids by filtering renderers with hasSupportedTracks first.
     */
    private static String trackTypeName(int trackType) {
        switch (trackType) {
            case C.TRACK_TYPE_VIDEO:
                return "视频";
            case C.TRACK_TYPE_AUDIO:
                return "音频";
            case C.TRACK_TYPE_TEXT:
                return "字幕";
            default:
                throw new IllegalArgumentException();
        }
    }

    /**
     * Infers the track type by falling through weaker evidence: sample MIME type, then a video or
     * audio codec string, then the presence of width or height, then channel count or sample rate.
     * Example: a format with no MIME type but a width of 640 counts as video.
     */
    private static int trackType(Format format) {
        int trackType = MimeTypes.getTrackType(format.sampleMimeType);
        if (trackType != C.TRACK_TYPE_UNKNOWN) {
            return trackType;
        }
        if (MimeTypes.getVideoMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (MimeTypes.getAudioMediaMimeType(format.codecs) != null) {
            return C.TRACK_TYPE_AUDIO;
        }
        if (format.width != Format.NO_VALUE || format.height != Format.NO_VALUE) {
            return C.TRACK_TYPE_VIDEO;
        }
        if (format.channelCount != Format.NO_VALUE || format.sampleRate != Format.NO_VALUE) {
            return C.TRACK_TYPE_AUDIO;
        }
        return C.TRACK_TYPE_UNKNOWN;
    }

    private static boolean isKnownTrackType(int trackType) {
        return trackType == C.TRACK_TYPE_VIDEO || trackType == C.TRACK_TYPE_AUDIO || trackType == C.TRACK_TYPE_TEXT;
    }

    /**
     * A video renderer with no track groups counts as non-video, so callers never walk an empty
     * group array for it.
     */
    private static boolean isVideoRenderer(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        if (mappedTrackInfo == null) {
            return false;
        }
        TrackGroupArray groups = mappedTrackInfo.getTrackGroups(rendererIndex);
        if (groups == null || groups.length == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        return trackType == C.TRACK_TYPE_VIDEO;
    }

    /**
     * Joins the non-empty {@code items} with " - ".
     */
    private static String joinNonEmpty(String... items) {
        // Every item must be non-null, since each one is asked for its length. Example: ("", "1920
        // X 1080", "2.50 Mbps") gives "1920 X 1080 - 2.50 Mbps".
        String itemList = "";
        for (String item : items) {
            if (item.length() > 0) {
                itemList = TextUtils.isEmpty(itemList) ? item : String.format("%1$s - %2$s", itemList, item);
            }
        }
        return itemList;
    }

    /**
     * Writes one debug log entry that lists, for each renderer of a known type, every track's
     * description, whether the renderer fully handles it, and whether the current override selects
     * it. Any exception, including one from missing mapped track info before tracks are mapped, is
     * caught and logged, so this method does not throw to its caller.
     */
    public static void logResolutionInfo(@NonNull DefaultTrackSelector trackSelector) {
        try {
            MappingTrackSelector.MappedTrackInfo mappedTrackInfo = trackSelector.getCurrentMappedTrackInfo();
            DefaultTrackSelector.Parameters parameters = trackSelector.getParameters();
            StringBuilder logs = new StringBuilder();
            // 打印当前轨道相关信息
            logs.append("当前视频相关信息\n");
            for (int rendererIndex = 0; rendererIndex < mappedTrackInfo.getRendererCount(); rendererIndex++) {
                // Skipping renderers here keeps trackTypeName from throwing on unknown renderer
                // types.
                if (!hasSupportedTracks(mappedTrackInfo, rendererIndex)) {
                    continue;
                }
                logs.append(trackTypeName(mappedTrackInfo.getRendererType(rendererIndex)));
                logs.append("\n");
                TrackGroupArray trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex);
                DefaultTrackSelector.SelectionOverride selectionOverride = parameters.getSelectionOverride(rendererIndex, trackGroups);
                for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
                    TrackGroup trackGroup = trackGroups.get(groupIndex);
                    for (int trackIndex = 0; trackIndex < trackGroup.length; trackIndex++) {
                        logs.append(describeFormat(trackGroup.getFormat(trackIndex)));
                        logs.append(",");
                        boolean isSupport = (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex)
                                == C.FORMAT_HANDLED);
                        // 某个轨道是否处于开启的状态
                        boolean isInUse = selectionOverride != null
                                && selectionOverride.groupIndex == groupIndex
                                && selectionOverride.containsTrack(trackIndex);
                        // Each track line reads as description, then support flag, then in-use
                        // flag.
                        logs.append(isSupport);
                        logs.append(", 是否使用:");
                        logs.append(isInUse);
                        logs.append("\n");
                    }
                }
            }
            Log.d("dev_test", "ResoultionUtil: printLogsForResolution: " + logs.toString());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("dev_test", "ResoultionUtil: printLogsForResolution: " + e.getMessage());
        }
    }

    /**
     * Checks no per-track support: it only requires at least one track group and a video, audio or
     * text renderer type.
     */
    private static boolean hasSupportedTracks(MappingTrackSelector.MappedTrackInfo mappedTrackInfo, int rendererIndex) {
        if (mappedTrackInfo.getTrackGroups(rendererIndex).length == 0) {
            return false;
        }
        int trackType = mappedTrackInfo.getRendererType(rendererIndex);
        return isKnownTrackType(trackType);
    }

}
