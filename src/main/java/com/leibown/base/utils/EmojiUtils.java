package com.leibown.base.utils;

public class EmojiUtils {
    private static final String[] EMOJIS = {
            "😀", "😁", "😂", "🤣", "😃", "😄", "😅", "😆",
            "😉", "😊", "😋", "😎", "😍", "😘", "🥰", "😗",
            "🙂", "🤗", "🤩", "🤔", "😐", "😑", "😶", "🙄",
            "😏", "😣", "😥", "😮", "😯", "😪", "😫", "😴",
            "😜", "😝", "😒", "😓", "😔", "😕", "🙃", "😲",
            "😭", "😱", "😡", "👍", "👏", "🙏", "💪", "❤"};

    public static String[] getEmojis() {
        return EMOJIS;
    }
}
