package app.sync;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A subtitle decoder for WebVTT.
 */
public final class WebvttDecoder extends BaseSubtitleDecoder {

  private static final String COMMENT_START = "NOTE";
  private static final String STYLE_START = "STYLE";

  private static final int EVENT_NONE = -1;
  private static final int EVENT_END_OF_FILE = 0;
  private static final int EVENT_COMMENT = 1;
  private static final int EVENT_STYLE_BLOCK = 2;
  private static final int EVENT_CUE = 3;

  public final ParsableBytes parser;
  public final CssBlockParser cueParser;

  public WebvttDecoder() {
    super("WebvttDecoder");
    parser = new ParsableBytes();
    cueParser = new CssBlockParser();
  }

  @Override
  public SubtitleTrack decode(byte[] bytes, int length, boolean reset)
      throws SubtitleDecodeException {
    // The parser is reset on every call, so one decoder instance must not decode two inputs at
    // once.
    parser.reset(bytes, length);
    List<CssStyle> styles = new ArrayList<>();

    try {
      // Validate the first line of the header, and skip the remainder.
      WebvttHeader.validateFirstLine(parser);
      //noinspection StatementWithEmptyBody
      while (!TextUtils.isEmpty(parser.readLine())) {}
    } catch (MalformedDataException e) {
      throw new SubtitleDecodeException(e);
    }

    // Extract any style blocks and cues from the subtitle.
    List<CueInfo> subtitles = new ArrayList<>();
    int event;
    while ((event = getNextEvent(parser)) != EVENT_END_OF_FILE) {
      if (event == EVENT_COMMENT) {
        // Comment block.
        skipCommentBlock(parser);
      } else if (event == EVENT_STYLE_BLOCK) {
        // Style blocks must come before the first kept cue. Cues that parse to null do not count.
        if (!subtitles.isEmpty()) {
          throw new SubtitleDecodeException("A style block was found after the first cue.");
        }
        parser.readLine(); // Consume style block header.
        styles.addAll(cueParser.parseBlock(parser));
      } else if (event == EVENT_CUE) {
        // Cues see only the styles parsed so far. A null result is dropped.
        CueInfo cue = CueParser.parseCue(parser, styles);
        if (cue != null) {
          subtitles.add(cue);
        }
      }
    }

    return new CueSubtitle(subtitles);
  }

  /**
   * Positions the input right before the next event.
   *
   * @param input The input to read from. The position is updated.
   * @return The next event, determined by looking ahead in the input. {@code input.getPosition()}
   *     is set to the returned event's position.
   */
  public static int getNextEvent(ParsableBytes input) {
    // STYLE must be the whole line, while NOTE is only a prefix, so "NOTES" also starts a comment.
    // Every other line, blank ones included, is treated as a cue.
    int foundEvent = EVENT_NONE;
    int position = 0;

    while (foundEvent == EVENT_NONE) {
      position = input.getPosition();
      String line = input.readLine();
      if (line == null) {
        foundEvent = EVENT_END_OF_FILE;
      } else if (STYLE_START.equals(line)) {
        foundEvent = EVENT_STYLE_BLOCK;
      } else if (line.startsWith(COMMENT_START)) {
        foundEvent = EVENT_COMMENT;
      } else {
        foundEvent = EVENT_CUE;
      }
    }
    // The handler therefore re-reads the event's own line. This is why the style branch consumes
    // its header first.
    input.setPosition(position); // Reset to the start of the event's line.
    return foundEvent;
  }

  /**
   * Skips through the next empty line or end of input.
   */
  public static void skipCommentBlock(ParsableBytes input) {
    //noinspection StatementWithEmptyBody
    while (!TextUtils.isEmpty(input.readLine())) {}
  }
}
