/*
 * Returns the same DataSource instance, given at construction, from every createDataSource call,
 * so all callers share one source.
 */
package app.datasource;

import androidx.media3.datasource.DataSource;

public class SingleDataSourceFactory implements DataSource.Factory {
    private DataSource dataSource;

    public SingleDataSourceFactory(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public DataSource createDataSource() {
        return this.dataSource;
    }


}
