package opengl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import java.nio.FloatBuffer;

/**
 * Draws a texture (an external OES one or a plain 2D one) over a viewport as a full rectangle,
 * its coordinates moved by the given texture matrix. The two programs are built on first use on
 * the current GL context; release deletes them.
 */
public class TextureDrawer {

    private static final String VERTEX_SHADER =
            "uniform mat4 texMatrix;\n"
                    + "attribute vec4 inPos;\n"
                    + "attribute vec4 inTc;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "  gl_Position = inPos;\n"
                    + "  tc = (texMatrix * inTc).xy;\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_2D =
            "precision mediump float;\n"
                    + "varying vec2 tc;\n"
                    + "uniform sampler2D tex;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(tex, tc);\n"
                    + "}\n";

    private static final String FRAGMENT_SHADER_OES =
            "#extension GL_OES_EGL_image_external : require\n"
                    + "precision mediump float;\n"
                    + "varying vec2 tc;\n"
                    + "uniform samplerExternalOES tex;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(tex, tc);\n"
                    + "}\n";

    private static final FloatBuffer VERTICES = GlUtil.createFloatBuffer(new float[]{
            -1.0f, -1.0f,
            1.0f, -1.0f,
            -1.0f, 1.0f,
            1.0f, 1.0f,
    });

    private static final FloatBuffer TEX_COORDS = GlUtil.createFloatBuffer(new float[]{
            0.0f, 0.0f,
            1.0f, 0.0f,
            0.0f, 1.0f,
            1.0f, 1.0f,
    });

    private int program2d;
    private int programOes;

    public void drawOes(int oesTextureId, float[] texMatrix, int frameWidth, int frameHeight,
                        int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        if (programOes == 0) {
            programOes = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_OES);
        }
        draw(programOes, GLES11Ext.GL_TEXTURE_EXTERNAL_OES, oesTextureId, texMatrix,
                viewportX, viewportY, viewportWidth, viewportHeight);
    }

    public void drawTexture(int textureId, float[] texMatrix, int frameWidth, int frameHeight,
                            int viewportX, int viewportY, int viewportWidth, int viewportHeight) {
        if (program2d == 0) {
            program2d = createProgram(VERTEX_SHADER, FRAGMENT_SHADER_2D);
        }
        draw(program2d, GLES20.GL_TEXTURE_2D, textureId, texMatrix,
                viewportX, viewportY, viewportWidth, viewportHeight);
    }

    public void release() {
        if (program2d != 0) {
            GLES20.glDeleteProgram(program2d);
            program2d = 0;
        }
        if (programOes != 0) {
            GLES20.glDeleteProgram(programOes);
            programOes = 0;
        }
    }

    private void draw(int program, int target, int textureId, float[] texMatrix,
                      int x, int y, int width, int height) {
        GLES20.glUseProgram(program);
        int posLocation = GLES20.glGetAttribLocation(program, "inPos");
        int tcLocation = GLES20.glGetAttribLocation(program, "inTc");
        GLES20.glEnableVertexAttribArray(posLocation);
        GLES20.glVertexAttribPointer(posLocation, 2, GLES20.GL_FLOAT, false, 0, VERTICES);
        GLES20.glEnableVertexAttribArray(tcLocation);
        GLES20.glVertexAttribPointer(tcLocation, 2, GLES20.GL_FLOAT, false, 0, TEX_COORDS);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "texMatrix"), 1, false, texMatrix, 0);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "tex"), 0);

        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(target, textureId);
        GLES20.glViewport(x, y, width, height);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glBindTexture(target, 0);

        GLES20.glDisableVertexAttribArray(posLocation);
        GLES20.glDisableVertexAttribArray(tcLocation);
        GlUtil.checkGlError("draw");
    }

    private static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = compileShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragmentShader = compileShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertexShader);
        GLES20.glAttachShader(program, fragmentShader);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetProgramInfoLog(program);
            GLES20.glDeleteProgram(program);
            throw new RuntimeException("program link failed: " + log);
        }
        return program;
    }

    private static int compileShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("shader compile failed: " + log);
        }
        return shader;
    }
}
