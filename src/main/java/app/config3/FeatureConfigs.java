/*
 * Declares default values for named feature switches in three maps keyed by item name: booleans,
 * strings and integers. Fields of an interface are implicitly public static final, so each map
 * reference is a shared constant. The ArrayMap contents stay mutable, so any code holding a map
 * can change a default at runtime. Each map is filled once, in an instance initializer of an
 * anonymous ArrayMap subclass, when the interface is initialized.
 */
package app.config3;

import androidx.collection.ArrayMap;

import java.util.Map;

/**
 * The interface has no methods, so implementing it only brings these three constant maps into
 * scope by simple name.
 */
public interface FeatureConfigs {
    /**
     * ArrayMap keeps entries in sorted arrays with binary-search lookup, which keeps small maps
     * compact. Looking up a key not listed here returns null, and unboxing that into a boolean
     * throws NullPointerException, so callers need containsKey or a fallback.
     */
    Map<String, Boolean> booleanItems = new ArrayMap<String, Boolean>() {{
        put("item_wire_no_control_config", false);
        put("item_upload_unknown_host", false);
        put("item_use_new_gain", true);
        put("item_upload_repeat_domain", false);
        put("item_check_request_base_info", true);
        put("item_need_new_check_vip", true);
        put("item_disable_player_http2", false);
        put("item_close_push_account_guard", false);
        put("item_can_show_game_center_red_dot", false);
        put("item_exo_video_use_okhttp", true);
        put("item_http_connection_use_okhttp", false);
        put("item_log_http_response_body", false);
        put("item_open_traffic_collector", false);
        put("item_use_xmlrucache_evictor_for_video", true);
        put("item_new_load_control_for_video", true);
        put("item_check_playing_track_id", false);
        put("item_radio_can_use_https", true);
        // Keys are exact strings and do not all share one prefix, so a lookup must match each
        // spelling as written here.
        put("skipAndContinueIfSampleTooLarge", true);
        put("upload_video_timeout", true);
        put("set_video_error_handle", true);
        put("video_no_retry_response_code", false);
        put("use_new_okhttp_client_for_video", true);
        put("item_cache_video_player_for_video", true);
        put("item_close_huawei_game_center", true);
        put("item_need_check_first_page_for_trackid", true);
        put("item_add_unique_id_for_cdn", true);
        put("item_change_to_https_for_video", false);
        put("item_cache_used_video_player", false);
        put("item_play_trace_system_info_require", false);
        put("item_reset_player_to_default", true);
        put("item_check_error_with_trackid", false);
        put("item_use_middle_ad_url", true);
        put("item_need_upload_keyman_trace", false);
        put("item_need_upload_playlist_error", true);
        put("item_direct_play_when_downloaded", false);
        put("item_use_ticket_sdk_for_player", false);
        put("item_use_android2_for_decrypt", false);
        put("item_use_android2_for_decrypt_download", false);
        put("item_upload_error_for_decrypt_exception", true);
        // A key put twice would silently keep only the later value; no key in this map appears
        // twice.
        put("key_video_pcdn_switch_open", false);
        put("item_use_local_gain_global", false);
        put("item_can_upload_ad_cost_time_for_start_play", true);
        put("item_can_upload_on_sound_switch_cost_time", true);
        put("item_xiaoai_on_handler1", false);
        put("item_xmremote_control_on_handler", false);
        put("item_stop_servic_bugly_report", false);
        put("item_open_aigc_sound_patch_for_android", true);
        put("item_player_exception_check_0802", false);
        put("item_hook_audio_manager_0812", false);
        put("item_use_base_info_v4", false);
        put("item_trace_ex_0815", true);
        put("item_check_mp3_new_for_play", false);
        put("item_check_m4a_in_mp3", false);
        put("item_can_check_other_m4a_file", false);
        put("item_open_xvideo_page_load_more_times", false);
        put("item_open_net_diagnose", false);
        put("item_baseinfo_request_opt", false);
        put("item_unknownhost_fix_1009", false);
        put("item_fix_text_plain_1014", false);
        put("item_opt_composite_connection_1023", false);
        put("item_weak_net_opt_all_for_ad", true);
        put("item_upload_props_for_play_error", false);
        put("item_host_dns_ips_save_to_local", false);
        put("item_open_opt_composite_connection_1104", false);
        put("item_open_use_opt_data_source_1115", false);
        put("item_get_mobile_net_type_1119", false);
        put("item_open_use_opt_data_source_switch_1128", false);
        put("item_add_mix_play_service_intent_filter", false);
        put("item_check_audio_start_time", false);
        put("rtc_sdk_switch_football", false);
        put("item_dual_transfer_switch_open", false);
        put("track_xima_ten_remove_ad", true);
        put("item_tecent_video_open", false);
    }};

    /**
     * Most defaults here are null, so get returns null both for these listed keys and for unknown
     * ones; only containsKey tells the two apart.
     */
    Map<String, String> stringItems = new ArrayMap<String, String>() {{
        put("item_fix_socket_timeout_domain_for_player", null);
        put("key_download_domain_cdn_replace_0804", null);
        put("game_show_in_album_category", null);
        put("key_game_configs", null);
        put("h5_game_config", null);
        put("item_keyman_trace_log_hosts", null);
        put("item_video_pcdn_white_domain_list", null);
        put("key_white_response_code_list_for_video", null);
        put("key_net_detect_change_config_1018", null);
        put("item_aod_fdfs_domain_1021", null);
        // This is the only non-null string default, so readers see "all" unless it is replaced.
        put("item_weak_net_opt_ignore_ad_request", "all");
        put("item_weak_net_no_opt_ignore_ad_request", null);
        put("item_host_name_save_list_1101", null);
        put("first_frame_opt_host_1115", null);
        put("item_wap_net_use_pcdn_strategy_1125", null);
        put("item_can_switch_pcdn_map_1202", null);
    }};

    /**
     * Values are boxed Integers, so as with the boolean map, an unknown key yields null and throws
     * when unboxed to int.
     */
    Map<String, Integer> intItems = new ArrayMap<String, Integer>() {{
        put("item_fix_socket_timeout_max_count", 2);
        put("item_fix_socket_timeout_for_player_int", 0);
        put("item_check_unknown_host_interval_sec", 5);
        put("item_delay_time_for_traffic", 3000);
        put("item_per_thread_traffic_max_use", 5);
        put("item_total_traffic_max_use", 100);
        put("item_video_cache_max_second", 30);
        put("item_max_add_msg_count", 15);
        put("item_max_add_net_msg_count", 15);
        put("item_max_key_message_size", 150);
        put("item_video_pcdn_fail_count_in_window", 5);
        put("item_video_pcdn_fail_time_in_window", 10);
        put("item_play_exception_check_interval_2024", 120);
        put("item_net_diagnose_period", 300);
        put("item_opt_composite_connection_delay_1023", 1000);
        put("item_net_detect_ad_timeout_1031", 1000);
    }};
}
